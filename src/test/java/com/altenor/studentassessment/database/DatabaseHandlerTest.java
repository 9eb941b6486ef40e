package com.altenor.studentassessment.database;

import com.altenor.studentassessment.model.ResultModel;
import com.altenor.studentassessment.model.TheoryPracticalModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Reads of the data layer that no screen makes today, on the app's own database.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    /** Every result of the user keeps its text answer apart from its image answer. */
    @Test
    public void resultListOfAUserKeepsTheTextAndImageAnswers() {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication(), "StudentAssessmentApp.db", 1);
        ResultModel result = new ResultModel();
        result.user_id = "101";
        result.assessmentId = "1001";
        result.assessmentType = "Theory";
        result.sId = "5001";
        result.qId = "12";
        result.answer = "Ammeter";
        result.imageAnswer = "ele_q12_b.png";
        db.addResult(result);

        List<TheoryPracticalModel> results = db.getResultList("101");
        assertEquals("Ammeter", results.get(0).answer);
        assertEquals("ele_q12_b.png", results.get(0).imageAnswer);
    }
}
