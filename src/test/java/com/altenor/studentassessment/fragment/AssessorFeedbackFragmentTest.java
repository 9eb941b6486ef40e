/*
 * Checks the assessor feedback screen inside AttemptMainActivity against the app's own database.
 * Each test seeds two two-option questions for user 101 and assessment 1001 through the
 * DataManager. It then opens the screen with that assessment, ticks radio buttons in the
 * RecyclerView rows, presses Save and reads the rows back. Answers are stored when every question
 * has one. A save with a question left open shows a Snackbar and writes nothing, and a write the
 * database rejects shows a Snackbar with no success toast.
 */
package com.altenor.studentassessment.fragment;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altenor.studentassessment.ApiStandIn;
import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.AttemptMainActivity;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AssessorFeedbackFragmentTest {

    private DataManager dataManager;
    private AttemptMainActivity activity;

    /**
     * The user is saved first as the logged-in assessor. Questions 1 and 2 each offer Excellent as
     * option A and Good as option B, and this is how the radio buttons map to the stored answer
     * text.
     */
    @Before
    public void openAssessmentFeedback() throws Exception {
        ApiStandIn.start();
        dataManager = MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().getDataManager();
        dataManager.saveIdAndEmail("101", "assessor1", "assessor");
        for (String qId : new String[]{"1", "2"}) {
            AssessorFeedbackQuestionModel question = new AssessorFeedbackQuestionModel();
            question.user_id = "101";
            question.assessmentId = "1001";
            question.q_id = qId;
            question.question = "Question " + qId;
            question.optionA = "Excellent";
            question.optionB = "Good";
            dataManager.addAssessorFeedbackQuestion(question);
        }
        AssessmentModel assessment = new AssessmentModel();
        assessment.user_id = "101";
        assessment.a_id = "1001";
        Bundle bundle = new Bundle();
        bundle.putSerializable("AssessmentModel", assessment);
        bundle.putSerializable("Attempt", "Assessment feedback");
        // AttemptMainActivity reads its assessment and the "Assessment feedback" mode from one
        // Bundle under the "bundle" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttemptMainActivity.class).putExtra("bundle", bundle);
        activity = Robolectric.buildActivity(AttemptMainActivity.class, intent).setup().get();
        // Lets the work posted while setting up the screen run, so the list rows exist before a
        // test touches them.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Looks a view up inside one list row. It throws if that row has not been laid out, since
     * findViewHolderForAdapterPosition then gives null.
     */
    private View row(int position, int id) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private void save() {
        activity.findViewById(R.id.btnSave).performClick();
        // Work started by the click can be posted to the main looper, so the looper is drained
        // before anything is checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void savesTheAssessorsAnswersAndRemarks() throws Exception {
        // rb2 is the second option, so row 0 should be stored as Good, and row 1, through rb1
        // below, as Excellent.
        row(0, R.id.rb2).performClick();
        ((EditText) row(0, R.id.remarks)).setText("Clean rooms");
        row(1, R.id.rb1).performClick();
        ((EditText) row(1, R.id.remarks)).setText("All tools there");
        save();

        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        // The assertions rely on index 0 being question 1 and index 1 being question 2.
        List<AssessorFeedbackQuestionModel> saved = dataManager.getAssessorFeedbackQuestionList("101", "1001");
        assertEquals("Good", saved.get(0).answer);
        assertEquals("Clean rooms", saved.get(0).remarks);
        assertEquals("Excellent", saved.get(1).answer);
        assertEquals("All tools there", saved.get(1).remarks);
    }

    @Test
    public void saveWithAQuestionLeftOpenIsRefused() throws Exception {
        // Only question 1 is answered, so question 2 is still open when Save is pressed.
        row(0, R.id.rb1).performClick();
        save();

        TextView message = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Attempt Feedback Question", message.getText().toString());
        // Even the answered question keeps a null answer: the save is refused before anything is
        // written.
        assertNull(dataManager.getAssessorFeedbackQuestionList("101", "1001").get(0).answer);
    }

    @Test
    public void aSaveTheDatabaseRefusesIsNotReportedAsSaved() throws Exception {
        // The database file is opened directly, beside the app's own connection.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("StudentAssessmentApp.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The trigger makes any UPDATE of assessor_feedback_question abort with an error. The save
        // therefore fails inside SQLite, even though both questions are answered and pass the
        // screen's check.
        db.execSQL("CREATE TRIGGER full BEFORE UPDATE ON assessor_feedback_question BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        db.close();
        row(0, R.id.rb1).performClick();
        row(1, R.id.rb1).performClick();
        save();

        TextView message = activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Something went wrong!", message.getText().toString());
        // The absence of any toast shows that the success message was not shown.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
