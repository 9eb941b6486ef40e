/*
 * Exercises the login screen and the download step that follows it, with the requests answered
 * through ApiStandIn. Each test builds LoginActivity with the login fragment and types
 * credentials. It then waits with ApiStandIn.await until the network answer has changed the shown
 * fragment, a toast or the data stored in DataManager. The paths covered are the field and clock
 * checks, wrong and refused users, error reporting on a server failure, and a full download for an
 * assessor and for a proctor. The tests also cover an empty instruction list and screens recreated
 * while requests are in flight.
 */
package com.altenor.studentassessment.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.altenor.studentassessment.ApiStandIn;
import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.ItemListActivity;
import com.altenor.studentassessment.activity.LoginActivity;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.OkHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.List;

import static com.altenor.studentassessment.ApiStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginAndDownloadTest {

    /**
     * Kept so the activity can be recreated in the middle of a request; activity is then swapped
     * for the new instance.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;
    private DataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // Records of earlier requests are cleared, so received() sees only this test's calls.
        ApiStandIn.start().clearReceived();
        // Automatic time is switched on because a login with it off shows a dialog instead of
        // signing in, as loginRefusals checks.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, 1);
        controller = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("fragment", "login")).setup();
        activity = controller.get();
        dataManager = MyApplication.get(activity).getComponent().getDataManager();
    }

    /**
     * Fills both fields and presses sign in. The network answer arrives later, so callers wait for
     * its effect.
     */
    private void logIn(String user, String password) {
        ((EditText) activity.findViewById(R.id.email)).setText(user);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.email_sign_in_button).performClick();
        // ButterKnife's click debouncing is re-armed by a posted runnable.
        ShadowLooper.idleMainLooper();
    }

    private Fragment shown() {
        // Runs any committed but pending fragment transaction, so a switch to the next fragment is
        // seen at once.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(R.id.item_login_container);
    }

    private void awaitToast(final String text) throws Exception {
        // Polls until the newest toast has exactly this text; an earlier toast with other text
        // does not count.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void assessorLogsInAndIsSaved() throws Exception {
        logIn("assessor1", "assess123");
        // A good assessor login replaces the login fragment with DownloadAppDataFragment and
        // stores id 101 with type assessor.
        await(() -> shown() instanceof DownloadAppDataFragment);
        assertEquals("101", dataManager.getUserId());
        assertEquals("assessor", dataManager.getUserType());
    }

    @Test
    public void loginRefusals() throws Exception {
        // Empty fields are refused on the screen with an error on each field.
        logIn("", "");
        assertNotNull(((EditText) activity.findViewById(R.id.email)).getError());
        assertNotNull(((EditText) activity.findViewById(R.id.password)).getError());

        // With automatic time off, the same good credentials only raise a dialog. The setting is
        // restored for the steps that follow.
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 0);
        logIn("assessor1", "assess123");
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.AUTO_TIME, 1);

        // A wrong password and a user of a type that may not log in are each named by a toast.
        logIn("assessor1", "wrong");
        awaitToast("Invalid username or password.");
        logIn("trainer1", "trainer123");
        awaitToast("This user is not allowed to login.");
        // After all four refusals the login form is still shown and no user id has been saved.
        assertTrue(shown() instanceof LoginFragment);
        assertEquals("", dataManager.getUserId());
    }

    @Test
    public void serverErrorIsReportedToErrorLog() throws Exception {
        // The next Login request gets a 500 answer, and the app reports it with a call to
        // errorLog.
        ApiStandIn.server().failNext("Login", 500);
        logIn("assessor1", "assess123");
        await(() -> !ApiStandIn.server().received("errorLog").isEmpty());
        // The errorLog body is a JSON array of reports, and its first element describes the failed
        // call.
        JsonObject report = ApiStandIn.server().received("errorLog").get(0)
                .getAsJsonArray("body").get(0).getAsJsonObject();
        assertEquals("500", report.get("errorCode").getAsString());
        assertTrue(report.get("apiUrl").getAsString().endsWith("/api/Login"));
        // The report carries the request parameters without the password text.
        assertFalse(report.get("requestParams").getAsString().contains("assess123"));
    }

    @Test
    public void assessorDownloadsEverythingThenStartOpensTheList() throws Exception {
        logIn("assessor1", "assess123");
        await(() -> shown() instanceof DownloadAppDataFragment);
        final Button start = activity.findViewById(R.id.btnStart);
        // Start stays disabled until the download has finished.
        assertFalse(start.isEnabled());
        activity.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();
        // Each assessment runs its own chain of requests; wait until all of them have stored.
        await(() -> start.isEnabled() && dataManager.getStudentList("101", "1001").size() == 3
                && dataManager.getFeedBackMasterList("101").size() > 0
                && !dataManager.getTheoryQuestionList("101", "1001").isEmpty()
                && !dataManager.getPracticalQuestionList("101", "1001").isEmpty()
                && !dataManager.getAssessorFeedbackQuestionList("101", "1001").isEmpty()
                && "true".equals(dataManager.getAssessment("101", "1001").trainingStatus)
                && dataManager.getAssessmentInstructionList("English").instruction != null);
        // User 101 ends with four assessments, while the wait above checked only assessment 1001
        // in depth.
        assertEquals(4, dataManager.getAllAssessments("101").size());

        // Start hands over to ItemListActivity and closes the login screen.
        start.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingInstructionsAreNamedAsSuch() throws Exception {
        // The seed is copied with its "instructions" array emptied, and the copy is loaded for
        // this test only.
        JsonObject seed = new Gson().fromJson(new FileReader(ApiStandIn.SEED), JsonObject.class);
        seed.add("instructions", new JsonArray());
        File noInstructions = File.createTempFile("seed", ".json");
        try (FileWriter writer = new FileWriter(noInstructions)) {
            writer.write(seed.toString());
        }
        ApiStandIn.server().loadSeed(noInstructions);
        try {
            logIn("assessor1", "assess123");
            await(() -> shown() instanceof DownloadAppDataFragment);
            activity.findViewById(R.id.btnDownload).performClick();
            ShadowLooper.idleMainLooper();
            await(() -> ShadowToast.showedToast("No Instruction found!"));
        } finally {
            // The usual seed is loaded back even if the test fails, so later tests get the
            // instructions again.
            ApiStandIn.server().loadSeed(ApiStandIn.SEED);
        }
    }

    /**
     * The device is turned while the login, then the download, is in flight: the screen left
     * behind drops the late answer instead of crashing.
     */
    @Test
    public void answersThatComeAfterATurnAreDropped() throws Exception {
        // Reads the OkHttp client behind the API client, so the test can tell when no call is
        // still running.
        OkHttpClient http = (OkHttpClient) MyApplication.get(activity).getComponent().getApiClient().getClient().callFactory();
        ((EditText) activity.findViewById(R.id.email)).setText("assessor1");
        ((EditText) activity.findViewById(R.id.password)).setText("assess123");
        // Sign in is clicked without draining the looper, so the login request is still in flight
        // when the screen is recreated.
        activity.findViewById(R.id.email_sign_in_button).performClick();
        activity = controller.recreate().get();
        // Waits until every call has ended and its callbacks have run. The new screen must then
        // still show the login form, because the old screen dropped the late answer.
        await(() -> http.dispatcher().runningCallsCount() == 0 && ShadowLooper.shadowMainLooper().isIdle());
        assertTrue(shown() instanceof LoginFragment);

        ApiStandIn.start();
        logIn("assessor1", "assess123");
        await(() -> shown() instanceof DownloadAppDataFragment);
        activity.findViewById(R.id.btnDownload).performClick();
        // The same is repeated during the download: the recreated screen stays on
        // DownloadAppDataFragment without crashing.
        activity = controller.recreate().get();
        await(() -> http.dispatcher().runningCallsCount() == 0 && ShadowLooper.shadowMainLooper().isIdle());
        assertTrue(shown() instanceof DownloadAppDataFragment);
    }

    @Test
    public void proctorGetsStartAtOnce() throws Exception {
        // proctor1 is stored as user 102.
        logIn("proctor1", "proctor123");
        await(() -> shown() instanceof DownloadAppDataFragment);
        final Button start = activity.findViewById(R.id.btnStart);
        activity.findViewById(R.id.btnDownload).performClick();
        ShadowLooper.idleMainLooper();
        // A proctor's Start becomes enabled after the download, although assessment 2001 has no
        // students.
        await(start::isEnabled);
        List<?> assessments = dataManager.getAllAssessments("102");
        assertEquals(1, assessments.size());
        assertTrue(dataManager.getStudentList("102", "2001").isEmpty());
    }
}
