/*
 * Drives ItemListActivity under Robolectric. Each test writes assessments, students and questions
 * straight into DataManager, then opens the list by passing the splash screen for a saved user, as
 * the app's start does. The helpers below click views and then idle the main looper, so posted
 * work has run before any assertion reads state. The @Config qualifier gives a 2000dp tall screen,
 * so the few rows a test adds can all be laid out and found by adapter position. The sync test
 * reads the JSON bodies that the shared ApiServer records for each endpoint.
 */
package com.altenor.studentassessment.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altenor.studentassessment.ApiStandIn;
import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.AssessmentAdapter;
import com.altenor.studentassessment.adapter.SimpleItemRecyclerViewAdapter;
import com.altenor.studentassessment.fragment.DownloadAppDataFragment;
import com.altenor.studentassessment.fragment.ItemDetailFragment;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.FeedbackModel;
import com.altenor.studentassessment.model.MediaModel;
import com.altenor.studentassessment.model.PunchingModel;
import com.altenor.studentassessment.model.QuestionViewTimeModel;
import com.altenor.studentassessment.model.RandomPhotoModel;
import com.altenor.studentassessment.model.ResultModel;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.model.TheoryQuestionModel;
import com.altenor.studentassessment.utils.MyApplication;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import apistub.ApiServer;

import static com.altenor.studentassessment.ApiStandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The assessment list, reached from the app's start with a stored user (Splash → list), over data
 * stored through DataManager; the sync goes to the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ItemListActivityTest {

    /**
     * The window opens in the past and closes far in the future, so rows built with it are open to
     * taps on any run. The rows used to test out-of-window taps use the same date-time form with a
     * T separator.
     */
    private static final String IN_WINDOW_FROM = "2020-01-01T09:00:00", IN_WINDOW_TO = "2090-12-31T18:00:00";

    private Application app;
    /**
     * Taken from the application's component in each setUp; every test seeds its data and reads
     * the outcome through it.
     */
    private DataManager dm;

    /**
     * ApiStandIn.start comes first so the base URL properties are set before anything in the app
     * reads them; the same server is reused for every test in the sandbox.
     */
    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
        app = RuntimeEnvironment.getApplication();
        dm = ((MyApplication) app).getComponent().getDataManager();
        // A global AUTO_TIME of 1 tells the app that the device clock is set automatically.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
    }

    @Test
    public void assessorGetsFourActionsOpenInsideTheDateWindowAndToastsOutsideIt() throws Exception {
        // Four rows: an open window, one that already ended, one that starts decades ahead, and
        // one with empty dates that cannot parse.
        addAssessment("101", "1001", IN_WINDOW_FROM, IN_WINDOW_TO);
        addAssessment("101", "1003", "2020-01-01T09:00:00", "2020-01-02T18:00:00");
        addAssessment("101", "1004", "2090-01-01T09:00:00", "2090-01-02T18:00:00");
        addAssessment("101", "1005", "", "");
        ItemListActivity list = openList("101", "assessor");
        // The list does not filter by date, so all four stored assessments get a row.
        assertEquals(4, list(list).getAdapter().getItemCount());
        View row = row(list, 0);
        for (int id : new int[]{R.id.btnAssessmentFeedback, R.id.btnRecordPhotoVideo, R.id.btnAttemptTheory, R.id.btnAttemptPractical}) {
            assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
        }

        // Rows keep the order they were added in, so position 1 is the ended window and position 2
        // is the future one; each tap toasts instead of starting an activity.
        row(list, 1).findViewById(R.id.btnAttemptTheory).performClick();
        assertEquals("Your Assessment Date Expired", ShadowToast.getTextOfLatestToast());
        row(list, 2).findViewById(R.id.btnAttemptPractical).performClick();
        assertEquals("your assessment is not start yet!", ShadowToast.getTextOfLatestToast());
        // Dates that do not parse leave the tap outside the window instead of crashing.
        row(list, 3).findViewById(R.id.btnAssessmentFeedback).performClick();
        assertEquals("Your Assessment Date Expired", ShadowToast.getTextOfLatestToast());
        // Back on the open row, Attempt Theory starts AttemptMainActivity and passes the label of
        // the tapped button under "Attempt" in the "bundle" extra.
        row.findViewById(R.id.btnAttemptTheory).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(AttemptMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Attempt Theory", next.getBundleExtra("bundle").getSerializable("Attempt"));
    }

    @Test
    public void proctorGetsRecordPhotoVideoOnly() throws Exception {
        addAssessment("102", "2001", IN_WINDOW_FROM, IN_WINDOW_TO);
        ItemListActivity list = openList("102", "proctor");
        View row = row(list, 0);
        // A proctor keeps only the record button; the other three are GONE rather than INVISIBLE,
        // so they take no space in the row.
        assertEquals(View.GONE, row.findViewById(R.id.btnAssessmentFeedback).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btnAttemptTheory).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.btnAttemptPractical).getVisibility());
        // The extra again carries the tapped button's label, here "Record Photo Video".
        row.findViewById(R.id.btnRecordPhotoVideo).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("Record Photo Video", next.getBundleExtra("bundle").getSerializable("Attempt"));
    }

    /** The 12-hour clock goes with the AM/PM marker. */
    @Test
    public void rowShowsTheStartOnTheTwelveHourClock() throws Exception {
        addAssessment("101", "1001", "2020-01-01T14:05:00", IN_WINDOW_TO);
        ItemListActivity list = openList("101", "assessor");
        View row = row(list, 0);
        // tvDateFrom shows the start as dd-MM-yyyy, two spaces, a slash, two spaces, then the
        // time; 14:05 becomes 02:05 PM with a leading zero.
        assertEquals("01-01-2020  /  02:05 PM", ((TextView) row.findViewById(R.id.tvDateFrom)).getText().toString());
        // tvTimeFrom holds the end of the window in the same format, so 18:00 becomes 06:00 PM.
        assertEquals("31-12-2090  /  06:00 PM", ((TextView) row.findViewById(R.id.tvTimeFrom)).getText().toString());
    }

    @Test
    public void studentLookupWantsAnAadharAndServesTheStudentFoundOrSaysNoneIs() throws Exception {
        addAssessment("101", "1001", IN_WINDOW_FROM, IN_WINDOW_TO);
        // addStudent always files the student under user 101 and assessment 1001, which matches
        // the assessment added above.
        addStudent("5001", "Ravi Kumar", "900000000011", "");
        ItemListActivity list = openList("101", "assessor");

        // An empty Aadhar puts an error on the field instead of running a lookup.
        lookUp(list, "");
        assertNotNull(list.etAdhar.getError());

        // An unknown number shows a message, leaves sId null and keeps the assessment adapter.
        lookUp(list, "900000000099");
        assertEquals("No student found with this Aadhar number", list.tvMessage.getText().toString());
        assertNull(list.sId);
        assertTrue(list(list).getAdapter() instanceof AssessmentAdapter);

        // A match stores the student's id in sId, names the student in tvMessage and swaps in the
        // per-student adapter.
        lookUp(list, "900000000011");
        assertEquals("5001", list.sId);
        assertTrue(list.tvMessage.getText().toString().contains("Ravi Kumar"));
        assertEquals(View.VISIBLE, list.tvMessage.getVisibility());
        assertTrue(list(list).getAdapter() instanceof SimpleItemRecyclerViewAdapter);
    }

    @Test
    public void startMovesTheStatusOnAndAbsentTogglesPresence() throws Exception {
        addAssessment("101", "1001", IN_WINDOW_FROM, IN_WINDOW_TO);
        addStudent("5001", "Ravi Kumar", "900000000011", "");
        ItemListActivity list = openList("101", "assessor");
        lookUp(list, "900000000011");

        // A fresh assessment has an empty is_present. The first tap of btnMarkAbsent sets it to
        // "present", and that enables Start.
        click(row(list, 0).findViewById(R.id.btnMarkAbsent));
        assertEquals("present", dm.getAssessment("101", "1001").is_present);
        View start = row(list, 0).findViewById(R.id.btnStart);
        assertTrue(start.isEnabled());
        // Start stores the status "Start" and relabels the row's attempt button "Attempt".
        click(start);
        assertEquals("Start", dm.getAssessment("101", "1001").status);
        assertEquals("Attempt", ((TextView) row(list, 0).findViewById(R.id.btnAttempt)).getText().toString());
        // A second tap on the same button turns presence back to "absent".
        click(row(list, 0).findViewById(R.id.btnMarkAbsent));
        assertEquals("absent", dm.getAssessment("101", "1001").is_present);
    }

    @Test
    public void attemptAsksTheLanguageAndOpensTheTestScreen() throws Exception {
        ItemListActivity list = startedAssessmentOfAStudent();
        chooseEnglishAndStart(list, 0);
        // On the narrow default layout, the test runs in its own ItemDetailActivity, which gets
        // the chosen language, the student id and the assessment id as string extras.
        Intent test = shadowOf(list).getNextStartedActivity();
        assertEquals(ItemDetailActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("English", test.getStringExtra("language"));
        assertEquals("5001", test.getStringExtra("sId"));
        assertEquals("1001", test.getStringExtra("aId"));
    }

    @Test
    @Config(qualifiers = "w1000dp-h2000dp")
    public void wideLayoutRunsTheTestBesideTheListUntilItIsSubmitted() throws Exception {
        // At 1000dp wide, the test opens as a fragment in item_detail_container, so no activity is
        // started.
        ItemListActivity list = startedAssessmentOfAStudent();
        chooseEnglishAndStart(list, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        ItemDetailFragment test = (ItemDetailFragment) list.getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
        // With one stored question, the subtitle shows the first of one as "1/1".
        assertEquals("1/1", list.getSupportActionBar().getSubtitle());

        // Submitting removes the fragment, stores one result for the assessment and relabels the
        // row "Attempted".
        click(test.getView().findViewById(R.id.btnSubmit));
        assertNull(list.getSupportFragmentManager().findFragmentById(R.id.item_detail_container));
        assertEquals(1, dm.getResultList("101", "1001").size());
        assertEquals("Attempted", ((TextView) row(list, 0).findViewById(R.id.btnAttempt)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w1000dp-h2000dp")
    public void aSecondTestBesideTheListTakesThePlaceOfTheFirst() throws Exception {
        ItemListActivity list = startedAssessmentOfAStudent();
        addAssessment("101", "1003", IN_WINDOW_FROM, IN_WINDOW_TO);
        addQuestion("1003");
        // onResume is called directly so the list reloads and shows the assessment added after it
        // opened.
        list.onResume();
        ShadowLooper.idleMainLooper();
        // The new row needs its own present mark and Start before its attempt button can open a
        // test.
        click(row(list, 1).findViewById(R.id.btnMarkAbsent));
        click(row(list, 1).findViewById(R.id.btnStart));
        chooseEnglishAndStart(list, 0);
        chooseEnglishAndStart(list, 1);
        // Opening a second test leaves the container with one child, not two fragments stacked.
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.item_detail_container)).getChildCount());
    }

    @Test
    @Config(qualifiers = "w1000dp-h2000dp")
    public void anAssessmentWithoutQuestionsOpensNoTest() throws Exception {
        ItemListActivity list = startedAssessmentOfAStudent();
        // The questions are removed after Start, so the attempt finds none; the toast replaces the
        // fragment.
        dm.deleteTheoryQuestions("101", "1001");
        chooseEnglishAndStart(list, 0);
        assertEquals("No question found!", ShadowToast.getTextOfLatestToast());
        assertNull(list.getSupportFragmentManager().findFragmentById(R.id.item_detail_container));
    }

    /** A holder that showed a stopped row, bound again for a present row not yet started. */
    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowOffersMarkAbsentAgain() throws Exception {
        addAssessment("101", "1001", IN_WINDOW_FROM, IN_WINDOW_TO);
        addAssessment("101", "1003", IN_WINDOW_FROM, IN_WINDOW_TO);
        addStudent("5001", "Ravi Kumar", "900000000011", "");
        // Stop is stored before the list opens, so row 0 first binds as stopped.
        dm.updateAssessmentStatus("101", "1001", "Stop");
        ItemListActivity list = openList("101", "assessor");
        lookUp(list, "900000000011");
        click(row(list, 0).findViewById(R.id.btnMarkAbsent));
        click(row(list, 1).findViewById(R.id.btnMarkAbsent));
        // With status Stop, the row's Mark Absent button is disabled even though the student is
        // present.
        RecyclerView.ViewHolder stopped = list(list).findViewHolderForAdapterPosition(0);
        assertFalse(stopped.itemView.findViewById(R.id.btnMarkAbsent).isEnabled());

        // Binding the same holder to position 1, which is present but not started, has to enable
        // the button again. Holders are reused across rows, so binding must set the enabled state
        // both ways.
        list(list).getAdapter().bindViewHolder(stopped, 1);
        assertTrue(stopped.itemView.findViewById(R.id.btnMarkAbsent).isEnabled());
    }

    @Test
    public void forceSyncSendsNothingOfflineAndUploadsTheStoredDataOnline() throws Exception {
        addAssessment("101", "1001", IN_WINDOW_FROM, IN_WINDOW_TO);
        storeAssessmentData();
        ItemListActivity list = openList("101", "assessor");
        ApiServer server = ApiStandIn.server();
        // The server is shared across tests, so its recorded requests are cleared to count only
        // this test's uploads.
        server.clearReceived();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active NetworkInfo makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        View row = row(list, 0);
        // The test taps qp_name_layout ten times and only then expects forceSync to be VISIBLE.
        for (int i = 0; i < 10; i++) {
            row.findViewById(R.id.qp_name_layout).performClick();
        }
        View sync = row.findViewById(R.id.forceSync);
        assertEquals(View.VISIBLE, sync.getVisibility());
        click(sync);
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give any background request time to reach the server, so empty lists
        // mean nothing was sent, not that it had not arrived yet.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertTrue(server.received("SetResult").isEmpty());
        assertTrue(server.received("SetAssessorPunching").isEmpty());

        // A connected Wi-Fi network lets the same tap run the sync.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(sync);
        // The progress bar shows while the sync runs. await then idles the main looper until the
        // success toast appears, for at most fifteen seconds, and the bar is gone afterward.
        assertEquals(View.VISIBLE, list.progressBar.getVisibility());
        await(() -> "Assessment synced successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, list.progressBar.getVisibility());

        // only() fails unless the endpoint got exactly one request. The upload names the file
        // after the last part of the stored path, and it sends no image_out because this punch
        // never set an out image.
        JsonObject assessorPunch = only(server, "SetAssessorPunching");
        assertEquals("Theory", assessorPunch.get("assessmentType").getAsString());
        assertEquals("assessor_in.jpg", assessorPunch.getAsJsonObject("image_in").get("fileName").getAsString());
        assertFalse(assessorPunch.has("image_out"));
        JsonObject studentPunch = only(server, "SetStudentPunchingDetails");
        assertEquals("5001", studentPunch.get("sid").getAsString());
        assertEquals("1001", studentPunch.get("a_id").getAsString());
        // The stored file holds four bytes, so a size above zero shows the file content was
        // uploaded.
        assertTrue(studentPunch.getAsJsonObject("image_in").get("size").getAsInt() > 0);
        // Endpoints that carry a list wrap their rows in a "body" array; first() reads row 0.
        assertEquals("q1", first(only(server, "SetResult")).get("qId").getAsString());
        assertEquals("Good", first(only(server, "SetStudentFeedback")).get("answer").getAsString());
        JsonObject assessorFeedback = first(only(server, "SetAssessorFeedBack"));
        assertEquals("Yes", assessorFeedback.get("answer").getAsString());
        assertEquals("7", assessorFeedback.get("q_id").getAsString());
        // Only student 5003 was stored with a block flag, so it is the one reported, with the
        // block time addStudent gave it.
        JsonObject blocked = first(only(server, "BlockStudent"));
        assertEquals("5003", blocked.get("student_id").getAsString());
        assertEquals("2020-01-01T10:30:00", blocked.get("studentBlockTime").getAsString());
        JsonObject media = only(server, "setMediaUpload");
        assertEquals("clip.mp4", media.get("fileName").getAsString());
        assertTrue(media.getAsJsonObject("image").get("size").getAsInt() > 0);
        JsonObject random = only(server, "RandomClick");
        assertEquals("5001", random.get("studentId").getAsString());
        assertEquals("random.jpg", random.getAsJsonObject("image").get("fileName").getAsString());
        assertEquals("Mark Answer", first(only(server, "StudentAttemptLog")).get("action").getAsString());
    }

    @Test
    public void deleteRemovesTheAssessmentsStoredDataAndReloads() throws Exception {
        addAssessment("101", "1001", IN_WINDOW_FROM, IN_WINDOW_TO);
        addAssessment("101", "1003", IN_WINDOW_FROM, IN_WINDOW_TO);
        storeAssessmentData();
        ItemListActivity list = openList("101", "assessor");

        // Deleting row 0 removes assessment 1001 and reloads the list, leaving only 1003.
        click(row(list, 0).findViewById(R.id.delete));
        assertEquals(1, list(list).getAdapter().getItemCount());
        assertEquals("1003", dm.getAllAssessments("101").get(0).a_id);
        // Every kind of row that storeAssessmentData wrote for 1001 must be gone, not just the
        // assessment.
        assertTrue(dm.getStudentList("101", "1001").isEmpty());
        assertTrue(dm.getAllPunchingList("101", "1001").isEmpty());
        assertTrue(dm.getAssessorPunchingList("101", "1001").isEmpty());
        assertTrue(dm.getResultList("101", "1001").isEmpty());
        assertTrue(dm.getFeedBackList("101", "1001").isEmpty());
        assertTrue(dm.getAssessorFeedbackQuestionList("101", "1001").isEmpty());
        assertTrue(dm.getRecordPhotoVideoList("101", "1001").isEmpty());
        assertTrue(dm.getRandomPhotoList("101", "1001").isEmpty());
        assertTrue(dm.getViewTimeLogList("101", "1001").isEmpty());
    }

    @Test
    public void menuDownloadsAgainAndLogsOut() throws Exception {
        addAssessment("101", "1001", IN_WINDOW_FROM, IN_WINDOW_TO);
        ItemListActivity list = openList("101", "assessor");

        // Download again starts LoginActivity; building it from that intent shows
        // DownloadAppDataFragment in its container.
        assertTrue(list.toolbar.getMenu().performIdentifierAction(R.id.action_download, 0));
        Intent download = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), download.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, download).setup().get();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.item_login_container) instanceof DownloadAppDataFragment);

        // Logout starts LoginActivity with "fragment" set to "login", finishes the list and
        // empties the stored user_id.
        assertTrue(list.toolbar.getMenu().performIdentifierAction(R.id.action_logout, 0));
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("fragment"));
        assertTrue(list.isFinishing());
        assertEquals("", app.getSharedPreferences("StudentAssessment", Context.MODE_PRIVATE).getString("user_id", ""));
    }

    // ------------------------------------------------------------------------------------------

    /** A stored user: the splash passes and opens the list. */
    private ItemListActivity openList(String userId, String userType) throws Exception {
        // Saving the user is what lets the splash screen go to the list instead of the login
        // screen.
        dm.saveIdAndEmail(userId, "user" + userId, userType);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash waits three seconds, so the looper is run three seconds ahead before its next
        // activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), next.getComponent().getClassName());
        ItemListActivity list = Robolectric.buildActivity(ItemListActivity.class, next).setup().get();
        // Idling lets the list load its rows and lay out the RecyclerView before callers look up
        // view holders.
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static RecyclerView list(ItemListActivity list) {
        return (RecyclerView) list.recyclerView;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so a row
     * off screen fails here with a NullPointerException.
     */
    private static View row(ItemListActivity list, int position) {
        return list(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The idle after the click runs anything the click posted, such as list reloads and dialogs.
     */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void lookUp(ItemListActivity list, String adhar) {
        list.etAdhar.setText(adhar);
        click(list.ivGo);
    }

    /** An assessor's assessment with one English question, started for the student looked up. */
    private ItemListActivity startedAssessmentOfAStudent() throws Exception {
        // Leaves row 0 present and started for student 5001, ready for chooseEnglishAndStart.
        addAssessment("101", "1001", IN_WINDOW_FROM, IN_WINDOW_TO);
        addStudent("5001", "Ravi Kumar", "900000000011", "");
        addQuestion("1001");
        ItemListActivity list = openList("101", "assessor");
        lookUp(list, "900000000011");
        // The first tap of btnMarkAbsent marks the student present, which Start needs.
        click(row(list, 0).findViewById(R.id.btnMarkAbsent));
        click(row(list, 0).findViewById(R.id.btnStart));
        return list;
    }

    /**
     * A single English question in set 1 is enough for the test screen to open and show "1/1".
     */
    private void addQuestion(String aId) throws Exception {
        TheoryQuestionModel question = new TheoryQuestionModel();
        question.user_id = "101";
        question.assessmentId = aId;
        question.qId = "11";
        question.language = "English";
        question.set = "1";
        question.question = "What is the unit of resistance?";
        question.optionA = "Ohm";
        question.optionB = "Volt";
        question.correctAnswer = "Ohm";
        dm.addTheoryQuestion(question);
    }

    private static void chooseEnglishAndStart(ItemListActivity list, int position) {
        // The attempt button opens an AlertDialog for the language; choosing English and
        // confirming starts the test.
        click(row(list, position).findViewById(R.id.btnAttempt));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.rbEnglish));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static JsonObject only(ApiServer server, String endpoint) {
        // The endpoint name is the failure message, so a miss names the upload that was missing or
        // doubled.
        assertEquals(endpoint, 1, server.received(endpoint).size());
        return server.received(endpoint).get(0);
    }

    private static JsonObject first(JsonObject jsonBody) {
        return jsonBody.getAsJsonArray("body").get(0).getAsJsonObject();
    }

    private void addAssessment(String userId, String aId, String from, String to) throws Exception {
        AssessmentModel model = new AssessmentModel(userId, aId, "ELE/Q0101", "2", from, to, "", "false");
        model.qp_code_name = "Domestic Electrician";
        // An empty is_present makes the row start neither present nor absent.
        model.is_present = "";
        dm.addAssessment(model);
    }

    private void addStudent(String studentId, String name, String adhar, String block) throws Exception {
        StudentModel student = new StudentModel();
        student.user_id = "101";
        student.assessmentId = "1001";
        student.student_id = studentId;
        student.student_name = name;
        student.student_adhar = adhar;
        student.is_present = "";
        student.isStudentBlock = block;
        // A block time is only set for a blocked student; the sync test checks that this exact
        // value is uploaded.
        student.studentBlockTime = block.isEmpty() ? "" : "2020-01-01T10:30:00";
        dm.addStudent(student);
    }

    private String file(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Four bytes give every uploaded file a non-zero size.
            out.write(new byte[]{1, 2, 3, 4});
        }
        return file.getPath();
    }

    /** One row of each kind that the sync uploads, for user 101's assessment 1001. */
    private void storeAssessmentData() throws Exception {
        // Of the two punches, only this one has an assessment type and no student id, which
        // separates it from the student punch below.
        PunchingModel assessorPunch = new PunchingModel();
        assessorPunch.user_id = "101";
        assessorPunch.a_id = "1001";
        assessorPunch.assessmentType = "Theory";
        assessorPunch.punch_in_time = "01-01-2020 10:00:00";
        assessorPunch.punch_in_image = file("assessor_in.jpg");
        dm.addAssessorPunching(assessorPunch);

        PunchingModel studentPunch = new PunchingModel();
        studentPunch.user_id = "101";
        studentPunch.a_id = "1001";
        studentPunch.student_id = "5001";
        studentPunch.punch_in_time = "01-01-2020 10:05:00";
        studentPunch.punch_in_image = file("student_in.jpg");
        studentPunch.punch_out_image = "";
        dm.addPunching(studentPunch);

        dm.addResult(new ResultModel("5001", "101", "1001", "Theory", "q1", "A", "Question 1", "correctAnswer", "",
                "01-01-2020 10:30:00", "", "text", "01-01-2020 10:10:00", "01-01-2020 10:11:00", ""));

        FeedbackModel feedback = new FeedbackModel();
        feedback.user_id = "101";
        feedback.a_id = "1001";
        feedback.student_id = "5001";
        feedback.f_id = "1";
        feedback.answer = "Good";
        feedback.f_type = "mcq";
        dm.addFeedback(feedback);

        AssessorFeedbackQuestionModel question = new AssessorFeedbackQuestionModel();
        question.user_id = "101";
        question.assessmentId = "1001";
        question.q_id = "7";
        question.question = "Was the lab ready?";
        question.answer = "Yes";
        question.remarks = "ok";
        dm.addAssessorFeedbackQuestion(question);

        addStudent("5001", "Ravi Kumar", "900000000011", "");
        // The second student is blocked, so the sync has one block to report; the first is the one
        // the other rows refer to.
        addStudent("5003", "Arjun Singh", "900000000033", "Block");

        MediaModel media = new MediaModel();
        media.userId = "101";
        media.assessmentId = "1001";
        media.path = file("clip.mp4");
        media.type = "mp4";
        dm.addRecordPhotoVideo(media);

        RandomPhotoModel photo = new RandomPhotoModel();
        photo.userId = "101";
        photo.assessmentId = "1001";
        photo.studentId = "5001";
        photo.filePath = file("random.jpg");
        photo.fileType = "jpg";
        photo.dateTime = "01-01-2020 10:15:00";
        dm.addRandomPhoto(photo);

        QuestionViewTimeModel log = new QuestionViewTimeModel();
        log.userId = "101";
        log.assessmentId = "1001";
        log.studentId = "5001";
        log.currentQID = "q1";
        log.action = "Mark Answer";
        log.answerSelected = "A";
        log.viewTime = "01-01-2020 10:11:00";
        dm.addViewTimeLog(log);
    }
}
