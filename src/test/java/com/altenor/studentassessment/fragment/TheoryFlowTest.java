/*
 * Robolectric tests walk through the theory attempt: AttemptMainActivity opened with "Attempt
 * Theory", and ItemDetailActivity where one student answers questions. setUp starts ApiStandIn and
 * installs CameraApp with a fixed location and IMEI. It then saves assessor 101 and seeds the
 * DataManager with assessment 1001, three students (the third flagged as blocked), five theory
 * questions and one instruction record. Tests add assessor and student punches or feedback
 * questions as needed, then open the screens through startAttemptTheory or startTest. The click,
 * select, pickStudent and camera helpers idle the main looper after each step, so posted work
 * finishes before any assertion.
 */
package com.altenor.studentassessment.fragment;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.altenor.studentassessment.ApiStandIn;
import com.altenor.studentassessment.CameraApp;
import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.AttemptMainActivity;
import com.altenor.studentassessment.activity.ImageActivity;
import com.altenor.studentassessment.activity.ItemDetailActivity;
import com.altenor.studentassessment.adapter.RemainingQuestionsAdapter;
import com.altenor.studentassessment.model.AssessmentInstructionModel;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.FeedbackModel;
import com.altenor.studentassessment.model.PunchingModel;
import com.altenor.studentassessment.model.QuestionViewTimeModel;
import com.altenor.studentassessment.model.ResultModel;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.model.TheoryQuestionModel;
import com.altenor.studentassessment.utils.MyApplication;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.altenor.studentassessment.utils.AppUtil.isNonEmptyStr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The theory session from AttemptMainActivity with "Attempt Theory", as AssessmentAdapter starts it,
 * and the test itself in ItemDetailActivity with the extras InstructionsFragment sends.
 */
@RunWith(RobolectricTestRunner.class)
public class TheoryFlowTest {

    /**
     * Given to CameraApp.device in setUp and to startTest. Tests expect it back in punch records,
     * result records and the intent that starts ItemDetailActivity.
     */
    private static final String IMEI = "356938035643809";

    private Application app;
    private DataManager dm;
    private AssessmentModel assessment;
    /**
     * Kept by startAttemptTheory so a test can recreate the same activity through its controller.
     */
    private ActivityController<AttemptMainActivity> theory;

    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
        app = RuntimeEnvironment.getApplication();
        dm = MyApplication.get(app).getComponent().getDataManager();
        dm.saveIdAndEmail("101", "assessor1", "assessor");
        CameraApp.install();
        // The coordinates come back as the strings "28.5" and "77.25" in punch latitude and
        // longitude fields.
        CameraApp.device(28.5, 77.25, IMEI);

        assessment = new AssessmentModel("101", "1001", "ELE/Q0101", "2", "2020-01-01T09:00:00", "2090-12-31T18:00:00", "", "false");
        assessment.trainingStatus = "true";
        dm.addAssessment(assessment);
        dm.addStudent(student("5001", "Ravi Kumar", "900000000011", ""));
        dm.addStudent(student("5002", "Sunita Devi", "900000000022", ""));
        // Only this student carries the "Block" flag; picking them gives the blocked-login dialog.
        dm.addStudent(student("5003", "Arjun Singh", "900000000033", "Block"));
        // English has set 1 (questions 11, 12 and 13) and set 2 (question 21); Hindi has only set
        // 1 (question 14). So startTest("English", "1") shows 3 questions, counted "1/3".
        dm.addTheoryQuestion(question("11", "English", "1", "What should be worn to avoid electric shock?",
                "Rubber gloves", "Cotton gloves", "Metal ring", "Wet shoes", "Rubber gloves"));
        TheoryQuestionModel withImage = question("12", "English", "1", "Which instrument measures current?",
                "Voltmeter", "Ammeter", "Ohmmeter", "Barometer", "Ammeter");
        // Question 12 is the one with a question image; the answer test expects imageView visible
        // on it.
        withImage.questionImage = "ele_q12.png";
        dm.addTheoryQuestion(withImage);
        // Options C and D are pictures only.
        TheoryQuestionModel imageOptions = question("13", "English", "1", "Which colour is used for the earth wire?",
                "Red", "Green", null, null, "Green");
        // Options C and D of question 13 are null text with image URLs. In set 1 order that makes
        // C the third radio button of review row 2.
        imageOptions.optionCImage = ApiStandIn.server().imageUrl() + "ele_q13_c.png";
        imageOptions.optionDImage = ApiStandIn.server().imageUrl() + "ele_q13_d.png";
        dm.addTheoryQuestion(imageOptions);
        TheoryQuestionModel hindi = question("14", "Hindi", "1", "What is the unit of voltage?", "Volt", "Ampere", "Ohm", "Watt", "Volt");
        // The second-language text appears after a newline under the English question text on the
        // test screen.
        hindi.Question_RL = "वोल्टेज की इकाई क्या है?";
        hindi.optionA_RL = "वोल्ट";
        dm.addTheoryQuestion(hindi);
        dm.addTheoryQuestion(question("21", "English", "2", "What is the unit of resistance?", "Ohm", "Volt", "Farad", "Henry", "Ohm"));
        AssessmentInstructionModel instruction = new AssessmentInstructionModel();
        instruction.language = "English";
        // The instruction text holds two sentences separated by "~".
        instruction.instruction = "Read each question carefully.~Choose one answer for each question.";
        dm.addAssessmentInstruction(instruction);
    }

    /**
     * NATIVE graphics mode makes Robolectric run real bitmap operations instead of its shadowed
     * ones.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void assessorStartsAndStopsTheTheorySessionWithPhotoPunches() throws Exception {
        AttemptMainActivity activity = startAttemptTheory();

        activity.findViewById(R.id.btnAssessorStart).performClick();
        takePhoto(activity);
        // The punch is read only after ApiStandIn.await has been given the check for the
        // assessor's Theory punch.
        ApiStandIn.await(() -> dm.isExistAssessorPunching("101", "1001", "Theory"));
        PunchingModel punch = dm.getAssessorPunching("101", "1001", "Theory");
        assertEquals("28.5", punch.punch_in_latitude);
        assertEquals("77.25", punch.punch_in_longitude);
        assertEquals(IMEI, punch.device_imei_number);
        assertTrue(new File(punch.punch_in_image).length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.studentLayout).getVisibility());

        // After the back press, the stop button is used, and the stop must keep the punch-in time
        // and image while adding punch-out fields.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.btnAssessorStop).performClick();
        takePhoto(activity);
        ApiStandIn.await(activity::isFinishing);
        PunchingModel stopped = dm.getAssessorPunching("101", "1001", "Theory");
        assertEquals(punch.punch_in_time, stopped.punch_in_time);
        assertEquals(punch.punch_in_image, stopped.punch_in_image);
        assertEquals("28.5", stopped.punch_out_latitude);
        assertTrue(new File(stopped.punch_out_image).length() > 0);
    }

    /** The download gives an assessment its languages, each with its instructions. */
    @Test
    public void anAssessmentWithItsLanguagesReachesTheTheoryScreen() {
        // Gson parses the JSON into a throwaway AssessmentModel, and only its language list is
        // copied onto the seeded assessment. That list holds one language with one instruction.
        assessment.assessmentLanguageList = new Gson().fromJson("{\"language\": [{\"Language\": \"Hindi\", \"languageId\": \"2\","
                + " \"instruction\": [{\"Language\": \"Hindi\", \"instruction\": \"Read each question carefully.\"}]}]}",
                AssessmentModel.class).assessmentLanguageList;
        AttemptMainActivity activity = startAttemptTheory();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnAssessorStart).getVisibility());
    }

    @Test
    public void theAssessorPhotoIsPunchedWhenTheScreenWasRecreatedWhileTheCameraWasOpen() throws Exception {
        // The camera is opened on the first instance, but the photo is delivered to the instance
        // built by recreate(), which destroys and rebuilds the activity through the controller.
        startAttemptTheory().findViewById(R.id.btnAssessorStart).performClick();
        openCamera();
        AttemptMainActivity activity = theory.recreate().get();
        CameraApp.answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, CameraApp.jpeg());

        ApiStandIn.await(() -> dm.isExistAssessorPunching("101", "1001", "Theory"));
        assertTrue(new File(dm.getAssessorPunching("101", "1001", "Theory").punch_in_image).exists());
    }

    @Test
    public void confirmingExitClosesTheTheoryScreen() {
        AttemptMainActivity activity = startAttemptTheory();
        activity.showConfirmationDialog();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void studentIsCheckedPunchedInAndReadsTheInstructionsBeforeTheTest() throws Exception {
        // An open assessor Theory punch is stored first; the test then expects studentLayout
        // visible when the screen opens.
        openAssessorSession();
        // Student 5002 already has a punch, which leads to the already-submitted toast when they
        // are picked.
        dm.addPunching(studentPunch("5002"));
        AttemptMainActivity activity = startAttemptTheory();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.studentLayout).getVisibility());

        // Position 2 of the language spinner is the one later sent as "Hindi".
        select(activity.findViewById(R.id.selectLanguage), 2);
        // Hindi has set 1 only; the set spinner is refilled for it.
        Spinner sets = activity.findViewById(R.id.selectSet);
        assertEquals(2, sets.getCount());
        select(sets, 1);

        pickStudent(activity, "Arjun Singh");
        // The 12-digit number shows only its last four digits: "900000000033" becomes eight '#'
        // followed by "0033".
        assertEquals("########0033", ((EditText) activity.findViewById(R.id.etStudentId)).getText().toString());
        activity.findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("your login has been blocked due to unfaire practices",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        pickStudent(activity, "Sunita Devi");
        activity.findViewById(R.id.btnStart).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Assessment for this student is already submitted!", ShadowToast.getTextOfLatestToast());

        pickStudent(activity, "Ravi Kumar");
        activity.findViewById(R.id.btnStart).performClick();
        takePhoto(activity);
        ApiStandIn.await(() -> dm.isExistPunching("101", "1001", "5001"));
        PunchingModel punch = dm.getSinglePunching("101", "1001", "5001");
        assertEquals("28.5", punch.punch_in_latitude);
        assertEquals(IMEI, punch.device_imei_number);
        // A fresh student punch-in has an empty punch-out time.
        assertEquals("", punch.punch_out_time);
        assertTrue(new File(punch.punch_in_image).length() > 0);

        ShadowLooper.idleMainLooper();
        // Two entries are expected in the instructions list.
        assertEquals(2, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
        activity.findViewById(R.id.btn_next).performClick();
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("Hindi", test.getStringExtra("language"));
        assertEquals("1", test.getStringExtra("set"));
        assertEquals("5001", test.getStringExtra("sId"));
        assertEquals(IMEI, test.getStringExtra("imeiNumber"));

        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, test).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("What is the unit of voltage?\nवोल्टेज की इकाई क्या है?",
                ((TextView) detail.findViewById(R.id.tvQuestion)).getText().toString());
        // "1/1" because Hindi set 1 holds only question 14.
        assertEquals("1/1", ((TextView) detail.findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void studentAnswersMovesReviewsAndSubmitsTheTest() throws Exception {
        dm.addPunching(studentPunch("5001"));
        ItemDetailActivity detail = startTest("English", "1");
        // The duration extra "2" from startTest shows as "02:00:00".
        assertEquals("02:00:00", text(detail, R.id.time));
        assertEquals("1/3", text(detail, R.id.count));

        // Trace: question 11 gets option A, then question 12 is left through skip, then question
        // 13 gets option A ("Red", while "Green" is correct). That leaves 2 attempted and 1
        // remaining.
        click(detail, R.id.rb1);
        assertEquals("1", text(detail, R.id.tvAttemptedCount));
        click(detail, R.id.btnNext);
        assertEquals("Which instrument measures current?", text(detail, R.id.tvQuestion));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageView).getVisibility());
        click(detail, R.id.btnPrevious);
        // Going back must restore the answer already chosen on question 11.
        assertTrue(((RadioButton) detail.findViewById(R.id.rb1)).isChecked());
        click(detail, R.id.btnNext);
        click(detail, R.id.btn_skip);
        assertEquals("3/3", text(detail, R.id.count));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.optionC_image).getVisibility());
        click(detail, R.id.rb1);
        click(detail, R.id.btnNext);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rlFinal).getVisibility());
        assertEquals("2", text(detail, R.id.tvAttemptedCount));
        assertEquals("1", text(detail, R.id.tvRemainingCount));

        // The remaining list holds the skipped question; the answer chosen there is saved.
        click(detail, R.id.linLayRemaining);
        // The remaining list is laid out by hand; without that it has no child views to click.
        RecyclerView review = laidOut((RecyclerView) detail.findViewById(R.id.rvQuestions));
        assertEquals(1, review.getChildCount());
        review.getChildAt(0).findViewById(R.id.rb2).performClick();
        click(detail, R.id.btnSave);
        // Before submit, the first result record holds the review answer for question 12.
        assertEquals("Ammeter", dm.getResultList("101", "1001", "5001", "Theory").get(0).answer);
        click(detail, R.id.btnCancel);
        assertEquals("3", text(detail, R.id.tvAttemptedCount));
        assertEquals("0", text(detail, R.id.tvRemainingCount));

        click(detail, R.id.btnSubmit);
        List<ResultModel> results = dm.getResultList("101", "1001", "5001", "Theory");
        assertEquals(3, results.size());
        // Questions 11 and 12 were answered correctly and question 13 was not, giving this status
        // order.
        assertEquals("[correctAnswer, correctAnswer, inCorrectAnswer]",
                Arrays.asList(results.get(0).status, results.get(1).status, results.get(2).status).toString());
        assertEquals(IMEI, results.get(0).device_imei_number);
        assertTrue(isNonEmptyStr(results.get(2).markTime));
        List<QuestionViewTimeModel> log = dm.getViewTimeLogList("101", "1001");
        // One view-time entry is expected for each of the three questions.
        assertEquals(3, log.size());
        assertEquals("Rubber gloves", log.get(0).answerSelected);
        PunchingModel punch = dm.getSinglePunching("101", "1001", "5001");
        assertTrue(isNonEmptyStr(punch.punch_out_time));
        assertEquals("28.5", punch.punch_out_latitude);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theTestIsSubmittedWhenTheTimeRunsOut() throws Exception {
        dm.addPunching(studentPunch("5001"));
        ItemDetailActivity detail = startTest("English", "1");
        click(detail, R.id.rb1);

        // Two hours of looper time match the "2" duration, so the timer reaches zero. All three
        // results are then saved, including the unanswered ones.
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS);
        assertEquals("00:00:00", text(detail, R.id.time));
        assertEquals(3, dm.getResultList("101", "1001", "5001", "Theory").size());
        assertTrue(isNonEmptyStr(dm.getSinglePunching("101", "1001", "5001").punch_out_time));
        assertTrue(detail.isFinishing());
    }

    /**
     * In the review list, a picture-only option chosen after a text option
     * replaces the text answer.
     */
    @Test
    public void anImageOnlyOptionChosenAfterATextOptionReplacesTheTextAnswer() throws Exception {
        ItemDetailActivity detail = startTest("English", "1");
        click(detail, R.id.linLayRemaining);
        // With nothing answered, all three set 1 questions are in the review list; row 2 is
        // question 13.
        View row = laidOut((RecyclerView) detail.findViewById(R.id.rvQuestions)).getChildAt(2);
        row.findViewById(R.id.rb1).performClick();
        // Option C is image-only, so the saved answer text is empty and the image URL is kept as
        // the image answer.
        row.findViewById(R.id.rb3).performClick();
        click(detail, R.id.btnSave);

        ResultModel result = dm.getResultList("101", "1001", "5001", "Theory").get(2);
        assertEquals("", result.answer);
        assertEquals(ApiStandIn.server().imageUrl() + "ele_q13_c.png", result.imageAnswer);
    }

    /** An answered review row scrolled back into another row's holder keeps the answer's mark time. */
    @Test
    public void aReviewRowBoundAgainMarksNoNewAnswer() throws Exception {
        ItemDetailActivity detail = startTest("English", "1");
        click(detail, R.id.linLayRemaining);
        RecyclerView review = laidOut((RecyclerView) detail.findViewById(R.id.rvQuestions));
        review.getChildAt(0).findViewById(R.id.rb2).performClick();
        click(detail, R.id.btnSave);
        String markTime = dm.getResultList("101", "1001", "5001", "Theory").get(0).markTime;

        // The one-second pause keeps any mark time stamped after it from matching the saved one.
        Thread.sleep(1000);
        ((RemainingQuestionsAdapter) review.getAdapter()).bindViewHolder(
                (RemainingQuestionsAdapter.ViewHolder) review.findViewHolderForAdapterPosition(1), 0);
        click(detail, R.id.btnSave);
        assertEquals(markTime, dm.getResultList("101", "1001", "5001", "Theory").get(0).markTime);
    }

    /** A review row that showed second-language options, bound again for an English question. */
    @Test
    public void aRowBoundAgainForAnEnglishQuestionHidesTheSecondLanguageLines() {
        TheoryQuestionModel hindi = question("14", "Hindi", "1", "What is the unit of voltage?", "Volt", "Ampere", "Ohm", "Watt", "Volt");
        hindi.optionA_RL = "वोल्ट";
        // Row 0 is a Hindi question with a second-language option A; row 1 is English with none.
        RemainingQuestionsAdapter adapter = new RemainingQuestionsAdapter(null,
                Arrays.asList(hindi, question("21", "English", "2", "What is the unit of resistance?", "Ohm", "Volt", "Farad", "Henry", "Ohm")), "Hindi");
        // One holder is bound to both rows, so it must show txt_a for the first and hide it for
        // the second.
        RemainingQuestionsAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.txt_a).getVisibility());
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.txt_a).getVisibility());
    }

    @Test
    public void aSaveOfTheRemainingQuestionsTheDatabaseRefusesIsNotReportedAsSaved() throws Exception {
        ItemDetailActivity detail = startTest("English", "1");
        click(detail, R.id.linLayRemaining);
        click(detail, R.id.btnSave);
        assertEquals("Answers saved successfully.", ShadowToast.getTextOfLatestToast());
        // The test opens the app's database file directly to add a trigger after the first save
        // has already succeeded.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("StudentAssessmentApp.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The trigger runs before every UPDATE on the result table and aborts it with an SQLite
        // error. Any update the second save issues therefore fails, and it must report "Something
        // went wrong!".
        db.execSQL("CREATE TRIGGER full BEFORE UPDATE ON result BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        db.close();
        click(detail, R.id.btnSave);
        assertEquals("Something went wrong!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void attemptedStudentsShowPunchPhotoTakeFeedbackAndReopenTheInstructions() throws Exception {
        openAssessorSession();
        PunchingModel started = studentPunch("5001");
        // The punch-in photo is a real JPEG in the public Pictures directory, so ImageActivity has
        // a file to show.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "IMG_punch.jpg");
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            out.write(CameraApp.jpeg());
        }
        started.punch_in_image = photo.getPath();
        dm.addPunching(started);
        PunchingModel done = studentPunch("5002");
        // A punch-out time on 5002 is what should show that student's assessment as "Yes"; 5001's
        // empty one shows "No".
        done.punch_out_time = "12-17-2020 10:30:00";
        dm.addPunching(done);
        // One choice question and one free-text question, answered in that order in the feedback
        // dialog.
        dm.addFeedbackMaster(feedback("1", "mcq", "How useful was the training?"));
        dm.addFeedbackMaster(feedback("3", "input", "Any other comments?"));
        AttemptMainActivity activity = startAttemptTheory();
        assertEquals("2 Students", text(activity, R.id.tvStudentCount));

        click(activity, R.id.studentCountLayout);
        // The attempted-students fragment is found by its tag, and its list is laid out so the two
        // rows exist.
        RecyclerView students = laidOut((RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("TheoryAttemptedStudentsFragment").getView().findViewById(R.id.recyclerView));
        assertEquals(2, students.getChildCount());
        View ravi = students.getChildAt(0);
        assertEquals("No", ((TextView) ravi.findViewById(R.id.tvAssessmentValue)).getText().toString());
        assertEquals("Yes", ((TextView) students.getChildAt(1).findViewById(R.id.tvAssessmentValue)).getText().toString());

        ravi.findViewById(R.id.tvViewPunchInImage).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(photo.getPath(), view.getStringExtra("path"));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, view).setup().get();
        assertEquals(1, ((ViewGroup) image.findViewById(R.id.linLay)).getChildCount());

        ravi.findViewById(R.id.tvAttemptFeedback).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first option of the choice question is "Very useful". The text typed for the input
        // question follows, and the second tvNext click should close the dialog.
        dialog.findViewById(R.id.rb1).performClick();
        dialog.findViewById(R.id.tvNext).performClick();
        ((EditText) dialog.findViewById(R.id.etAnswer)).setText("Well run");
        dialog.findViewById(R.id.tvNext).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        List<FeedbackModel> answers = dm.getFeedBackList("101", "1001", "5001");
        assertEquals("[Very useful, Well run]", Arrays.asList(answers.get(0).answer, answers.get(1).answer).toString());
        // The list is laid out again so the first row is rebound with its new feedback value.
        laidOut(students);
        assertEquals("Yes", ((TextView) students.getChildAt(0).findViewById(R.id.tvFeedbackValue)).getText().toString());

        // Reopening the assessment from the row goes back to the instructions. There btn_next
        // starts ItemDetailActivity for 5001, whose count starts at "1/5".
        students.getChildAt(0).findViewById(R.id.tvAttemptAssessment).performClick();
        ShadowLooper.idleMainLooper();
        click(activity, R.id.btn_next);
        Intent test = shadowOf(activity).getNextStartedActivity();
        assertEquals("5001", test.getStringExtra("sId"));
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, test).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("1/5", text(detail, R.id.count));
    }

    @Test
    public void feedbackWithoutQuestionsIsRefusedAndEmptyOptionsAreHidden() throws Exception {
        openAssessorSession();
        dm.addPunching(studentPunch("5001"));
        AttemptMainActivity activity = startAttemptTheory();
        click(activity, R.id.studentCountLayout);
        RecyclerView students = laidOut((RecyclerView) activity.getSupportFragmentManager()
                .findFragmentByTag("TheoryAttemptedStudentsFragment").getView().findViewById(R.id.recyclerView));
        students.getChildAt(0).findViewById(R.id.tvAttemptFeedback).performClick();
        ShadowLooper.idleMainLooper();
        // With no feedback questions stored, the dialog is refused with a toast.
        assertEquals("No Feedback found!", ShadowToast.getTextOfLatestToast());

        dm.addFeedbackMaster(feedback("1", "mcq", "How useful was the training?"));
        FeedbackModel twoOptions = feedback("2", "mcq", "Did the training start on time?");
        // Options C and D are blanked, so on this second question rb3 and rb4 must be hidden.
        twoOptions.option_c = "";
        twoOptions.option_d = "";
        dm.addFeedbackMaster(twoOptions);
        students.getChildAt(0).findViewById(R.id.tvAttemptFeedback).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rb1).performClick();
        dialog.findViewById(R.id.tvNext).performClick();
        assertEquals(View.GONE, dialog.findViewById(R.id.rb3).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.rb4).getVisibility());
    }

    /**
     * Starts the test with the extras InstructionsFragment sends.
     */
    private ItemDetailActivity startTest(String language, String set) {
        // item_id carries the qp code the questions were seeded with. The duration "2" later reads
        // "02:00:00".
        Intent intent = new Intent(app, ItemDetailActivity.class)
                .putExtra("item_id", "ELE/Q0101").putExtra("language", language).putExtra("aId", "1001")
                .putExtra("sId", "5001").putExtra("duration", "2").putExtra("set", set).putExtra("imeiNumber", IMEI);
        ItemDetailActivity detail = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return detail;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Idling after the click runs the work the click posted before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * measure(0, 0) passes UNSPECIFIED size specs. The fixed 480 by 4000 pixel layout then gives
     * the RecyclerView room to create and bind its rows, so getChildAt can reach them.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(0, 0);
        view.layout(0, 0, 480, 4000);
        return view;
    }

    /**
     * The assessor's Theory punch-in has no punch-out time set. Tests that need the student
     * section call this before startAttemptTheory.
     */
    private void openAssessorSession() throws Exception {
        PunchingModel assessorPunch = new PunchingModel();
        assessorPunch.assessmentType = "Theory";
        assessorPunch.a_id = "1001";
        assessorPunch.user_id = "101";
        assessorPunch.punch_in_time = "12-17-2020 09:00:00";
        dm.addAssessorPunching(assessorPunch);
    }

    /**
     * Every student punch shares one punch-in time and starts with an empty punch-out time; tests
     * change fields on the returned object before storing it.
     */
    private static PunchingModel studentPunch(String studentId) {
        PunchingModel punch = new PunchingModel();
        punch.user_id = "101";
        punch.a_id = "1001";
        punch.student_id = studentId;
        punch.punch_in_time = "12-17-2020 09:30:00";
        punch.punch_out_time = "";
        return punch;
    }

    /**
     * All four options are filled; a test blanks C and D itself to check that empty options are
     * hidden.
     */
    private static FeedbackModel feedback(String id, String type, String text) {
        FeedbackModel feedback = new FeedbackModel();
        feedback.user_id = "101";
        feedback.f_id = id;
        feedback.f_type = type;
        feedback.question = text;
        feedback.option_a = "Very useful";
        feedback.option_b = "Useful";
        feedback.option_c = "Somewhat useful";
        feedback.option_d = "Not useful";
        feedback.language = "English";
        return feedback;
    }

    private static StudentModel student(String id, String name, String aadhar, String block) {
        StudentModel student = new StudentModel();
        student.user_id = "101";
        student.assessmentId = "1001";
        student.student_id = id;
        student.student_name = name;
        student.student_adhar = aadhar;
        student.isStudentBlock = block;
        return student;
    }

    /**
     * Language_RL is set to the same language, and correctAnswer holds the text of the right
     * option rather than its letter.
     */
    private static TheoryQuestionModel question(String qId, String language, String set, String text,
                                                String a, String b, String c, String d, String correct) {
        TheoryQuestionModel question = new TheoryQuestionModel();
        question.user_id = "101";
        question.assessmentId = "1001";
        question.qpCode = "ELE/Q0101";
        question.qId = qId;
        question.language = language;
        question.Language_RL = language;
        question.set = set;
        question.question = text;
        question.QuestionMode = "MCQ";
        question.optionA = a;
        question.optionB = b;
        question.optionC = c;
        question.optionD = d;
        question.correctAnswer = correct;
        return question;
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the searchable spinner, searches the name and taps the one row left.
     */
    private static void pickStudent(Activity activity, String name) {
        activity.findViewById(R.id.selectStudent_spinner).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The search field and the result list are found by type under the dialog's decor view,
        // not by id.
        View content = dialog.getWindow().getDecorView();
        find(content, EditText.class).setText(name);
        ShadowLooper.idleMainLooper();
        RecyclerView list = find(content, RecyclerView.class);
        // The list is laid out so that row 0, the single match left by the search, exists to be
        // clicked.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first, pre-order search: the view itself is checked before its children, and the
        // first match found is returned. A tree with no match gives null.
        if (type.isInstance(view))
            return (T) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private AttemptMainActivity startAttemptTheory() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("AssessmentModel", assessment);
        bundle.putSerializable("Attempt", "Attempt Theory");
        Intent intent = new Intent(app, AttemptMainActivity.class).putExtra("bundle", bundle);
        // The extras reach the new screen through a Parcel, as Android passes them.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The read position is rewound to the start; without that, createFromParcel would read
        // from the end of the written data.
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        // The controller is kept in theory so the recreate test can rebuild this activity.
        theory = Robolectric.buildActivity(AttemptMainActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return theory.get();
    }

    /**
     * OK on the "Please Click picture of ..." dialog, which opens the camera app.
     */
    private static void openCamera() {
        // The looper is idled first so the dialog asking for a photo is showing before its OK
        // button is pressed.
        ShadowLooper.idleMainLooper();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void takePhoto(Activity activity) throws Exception {
        openCamera();
        // The JPEG answer goes to the activity that opened the camera through openCamera.
        CameraApp.answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, CameraApp.jpeg());
    }
}
