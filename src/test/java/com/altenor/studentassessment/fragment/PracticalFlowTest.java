/*
 * Follows an assessor through the practical part of an assessment in AttemptMainActivity. Setup
 * stores one assessment, three students and two practical questions for user 101 straight into the
 * DataManager. CameraApp gives the device a location, an IMEI and a camera that answers the
 * capture intent with image bytes. Tests punch in and out with a photo, then open one student's
 * checklist through the search box and a simulated tap, tick options, save, and read the stored
 * punches and results back. Photo handling runs off the main thread, so punches are awaited by
 * polling.
 */
package com.altenor.studentassessment.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.altenor.studentassessment.ApiStandIn;
import com.altenor.studentassessment.CameraApp;
import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.AttemptMainActivity;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.PracticalQuestionModel;
import com.altenor.studentassessment.model.PunchingModel;
import com.altenor.studentassessment.model.ResultModel;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen height lets the lists lay out all their rows at once, so
 * findViewHolderForAdapterPosition finds a holder for each row the tests use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PracticalFlowTest {

    /**
     * The device IMEI handed to CameraApp; punches and saved results must carry it unchanged.
     */
    private static final String IMEI = "356938035643809";

    private DataManager dataManager;
    private ActivityController<AttemptMainActivity> controller;
    private AttemptMainActivity activity;
    /**
     * The base image URL from the server. The option images of question 102 are built on it, and
     * stored answers are compared with the full URLs.
     */
    private String image;

    @Before
    public void assessorWithADownloadedAssessment() throws Exception {
        ApiStandIn.start();
        CameraApp.install();
        Context app = RuntimeEnvironment.getApplication();
        // Latitude 28.6139 and longitude 77.209 come back in the punch as the strings "28.6139"
        // and "77.209".
        CameraApp.device(28.6139, 77.209, IMEI);

        dataManager = MyApplication.get(app).getComponent().getDataManager();
        dataManager.saveIdAndEmail("101", "assessor1", "assessor");
        AssessmentModel assessment = new AssessmentModel();
        assessment.user_id = "101";
        assessment.a_id = "1001";
        assessment.trainingStatus = "true";
        dataManager.addAssessment(assessment);
        // Insertion order sets the roster order that row positions use: Ravi at 0, Sunita at 1 and
        // Arjun at 2, the last one blocked.
        addStudent("5001", "Ravi Kumar", "900000000011", "", "");
        addStudent("5002", "Sunita Devi", "900000000022", "", "");
        addStudent("5003", "Arjun Singh", "900000000033", "Block", "2020-01-01T10:30:00");
        image = ApiStandIn.server().imageUrl();
        // Question 101 has only its option A text. Question 102 has the text "Phase" plus images
        // for options A, B and E.
        addQuestion("101", "Gloves", null, null, null);
        addQuestion("102", "Phase", image + "ele_p102_a.png", image + "ele_p102_b.png", image + "ele_p102_c.png");
    }

    private void addStudent(String id, String name, String adhar, String block, String blockTime) throws Exception {
        StudentModel student = new StudentModel();
        student.user_id = "101";
        student.assessmentId = "1001";
        student.student_id = id;
        student.student_name = name;
        student.student_adhar = adhar;
        student.isStudentBlock = block;
        student.studentBlockTime = blockTime;
        dataManager.addStudent(student);
    }

    /** Options B and E are images only when given; A always has text. */
    private void addQuestion(String qId, String optionA, String optionAImage, String optionBImage, String optionEImage) throws Exception {
        PracticalQuestionModel question = new PracticalQuestionModel();
        question.user_Id = "101";
        question.assessmentId = "1001";
        question.qId = qId;
        question.question = "Question " + qId;
        question.optionA = optionA;
        question.optionA_Image = optionAImage;
        question.optionB_Image = optionBImage;
        question.optionE_Image = optionEImage;
        question.correctAnswer = optionA;
        dataManager.addPracticalQuestion(question);
    }

    private void startAttemptPractical() throws Exception {
        Bundle bundle = new Bundle();
        // The assessment is read back from the database, so the screen gets the stored training
        // status.
        bundle.putSerializable("AssessmentModel", dataManager.getAssessment("101", "1001"));
        bundle.putSerializable("Attempt", "Attempt Practical");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttemptMainActivity.class).putExtra("bundle", bundle);
        controller = Robolectric.buildActivity(AttemptMainActivity.class, intent).setup();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Clicks a view by id and drains the main looper, so the work the handler posted has run.
        ShadowLooper.idleMainLooper();
    }

    /** OK on the "Please Click picture of Assessor" dialog, which opens the camera app. */
    private void openCamera() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void takeAssessorPhoto() throws Exception {
        openCamera();
        // The camera app answers the capture intent with a JPEG, which is delivered to the
        // activity as the picture result.
        CameraApp.answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, CameraApp.jpeg());
    }

    /** The photo is compressed on a background thread before the punch is written. */
    private PunchingModel waitForPunch(final String isStart) throws Exception {
        // An isStart of "true" waits for a punch in, and "false" waits for a punch out of the
        // practical session.
        ApiStandIn.await(() -> dataManager.isExistAssessorStartPunching("101", "1001", isStart, "Practical"));
        return dataManager.getAssessorPunching("101", "1001", "Practical");
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private View row(int position, int id) {
        return list().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Taps a row as a finger does, so RecyclerLongItemClickListener sees it. */
    private void tap(int position) {
        View row = list().findViewHolderForAdapterPosition(position).itemView;
        // The touch lands at x 10 and at the row's vertical middle, in the list's coordinates.
        float y = row.getTop() + row.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down and up are sent as two events with fresh times, and each event is recycled
            // after dispatch.
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
            list().dispatchTouchEvent(event);
            event.recycle();
        }
        // The tap is handled once the looper is drained.
        ShadowLooper.idleMainLooper();
    }

    /** The assessor is punched in; Enter, then Sunita from a search. */
    private void openSunitasChecklist() throws Exception {
        // Storing a start punch directly takes the screen past the assessor-start step, so Enter
        // can be pressed at once.
        PunchingModel punch = new PunchingModel();
        punch.user_id = "101";
        punch.a_id = "1001";
        punch.assessmentType = "Practical";
        punch.isStart = "true";
        dataManager.addAssessorPunching(punch);
        startAttemptPractical();
        click(R.id.btnEnter);
        ((SearchView) activity.findViewById(R.id.ad_sv)).setQuery("suni", false);
        ShadowLooper.idleMainLooper();
        // Only Sunita Devi matches "suni", so she is row 0 of the filtered list.
        assertEquals(1, list().getAdapter().getItemCount());
        tap(0);
        // Her checklist lists the questions in the order they were stored, question 101 first.
        assertEquals("Question 101", ((TextView) row(0, R.id.tvQuestion)).getText().toString());
    }

    private List<ResultModel> sunitasResults() throws Exception {
        return dataManager.getResultList("101", "1001", "5002", "Practical");
    }

    @Test
    public void assessorPunchesInAndOutWithPhotoGpsAndImei() throws Exception {
        startAttemptPractical();
        // Start asks for an assessor photo first, and the punch is written only after the picture
        // returns.
        click(R.id.btnAssessorStart);
        takeAssessorPhoto();
        PunchingModel in = waitForPunch("true");
        assertEquals("28.6139", in.punch_in_latitude);
        assertEquals("77.209", in.punch_in_longitude);
        assertEquals(IMEI, in.device_imei_number);
        assertTrue(new File(in.punch_in_image).exists());
        // With the punch in place, the roster of all three students is shown.
        assertEquals(3, list().getAdapter().getItemCount());

        // Back from the roster returns to the screen that holds Enter and the stop button.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnEnter).getVisibility());
        click(R.id.btnAssessorStop);
        takeAssessorPhoto();
        // The punch out updates the same record: the punch-in time and image stay, and the
        // punch-out GPS and photo are added.
        PunchingModel out = waitForPunch("false");
        assertEquals(in.punch_in_time, out.punch_in_time);
        assertEquals(in.punch_in_image, out.punch_in_image);
        assertEquals("28.6139", out.punch_out_latitude);
        assertEquals(IMEI, out.device_imei_number);
        assertTrue(new File(out.punch_out_image).exists());
        // A finished punch out closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPhotoThatCannotBeReadPunchesNothing() throws Exception {
        startAttemptPractical();
        click(R.id.btnAssessorStart);
        openCamera();
        CameraApp.answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, new byte[0]);
        // Waits for whichever comes first, a toast or a punch, so the wait does not hang on the
        // wrong outcome.
        ApiStandIn.await(() -> ShadowToast.getLatestToast() != null
                || dataManager.isExistAssessorPunching("101", "1001", "Practical"));

        assertFalse(dataManager.isExistAssessorPunching("101", "1001", "Practical"));
        assertEquals("Photo not saved, please take it again", ShadowToast.getTextOfLatestToast());
        // The start button stays visible so the assessor can take the photo again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnAssessorStart).getVisibility());
    }

    @Test
    public void thePhotoIsPunchedWhenTheScreenWasRecreatedWhileTheCameraWasOpen() throws Exception {
        startAttemptPractical();
        click(R.id.btnAssessorStart);
        openCamera();
        // The screen is recreated while the camera is open, and the picture is then delivered to
        // the new instance.
        activity = controller.recreate().get();
        CameraApp.answer(activity, MediaStore.ACTION_IMAGE_CAPTURE, CameraApp.jpeg());

        assertTrue(new File(waitForPunch("true").punch_in_image).exists());
    }

    @Test
    public void checklistIsSavedAndTheStudentThenOnlyGetsTheNotice() throws Exception {
        openSunitasChecklist();
        // cb1 ticks option A of question 101, and cb2 ticks option B of question 102.
        row(0, R.id.cb1).performClick();
        row(1, R.id.cb2).performClick();
        click(R.id.btnSave);

        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        List<ResultModel> results = sunitasResults();
        assertEquals(2, results.size());
        // In question order, a text option is stored as its text and an image option as its full
        // URL. Each result also takes the device IMEI.
        assertEquals("Gloves", results.get(0).optionA_Ans);
        assertEquals(image + "ele_p102_b.png", results.get(1).optionB_Image_Ans);
        assertEquals(IMEI, results.get(1).device_imei_number);

        // Back returns to the full roster, where only Sunita is marked completed.
        click(R.id.btnBack);
        assertEquals(View.GONE, row(0, R.id.completed).getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.completed).getVisibility());
        // Tapping a student who is done shows a notice instead of the checklist.
        tap(1);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Practical Already Done.", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void saveWithAQuestionLeftOpenIsRefused() throws Exception {
        openSunitasChecklist();
        // Question 102 is left open, so nothing is stored for Sunita.
        row(0, R.id.cb1).performClick();
        click(R.id.btnSave);

        TextView message = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Please Attempt Question", message.getText().toString());
        assertEquals(0, sunitasResults().size());
    }

    @Test
    public void anImageOnlyOptionEHasACheckboxToTick() throws Exception {
        openSunitasChecklist();
        // Option E of question 102 has only an image, yet it still gets a visible checkbox beside
        // that image.
        CheckBox optionE = (CheckBox) row(1, R.id.cb5);
        assertEquals(View.VISIBLE, optionE.getVisibility());
        assertEquals(View.VISIBLE, row(1, R.id.optionE_image).getVisibility());
        row(0, R.id.cb1).performClick();
        optionE.performClick();
        click(R.id.btnSave);

        // Ticking that checkbox stores option E's image URL.
        assertEquals(image + "ele_p102_c.png", sunitasResults().get(1).optionE_Image_Ans);
    }

    @Test
    public void theRosterKeepsABlockedStudentsBlockTime() throws Exception {
        // Index 2 is Arjun, the only student added with a block.
        StudentModel blocked = dataManager.getStudentList("101", "1001").get(2);
        assertEquals("Block", blocked.isStudentBlock);
        assertEquals("2020-01-01T10:30:00", blocked.studentBlockTime);
    }
}
