/*
 * Lists the signed-in user's assessments from the local database and acts on them: it toggles
 * start/stop and presence, deletes an assessment, and uploads all its stored records in order.
 * Handlers get rows by position in assessmentList. setupRecyclerView reloads that list and builds
 * a fresh adapter on it after each change, so adapter positions match the list they were built
 * from. On the wide layout the theory test opens beside the list and reports back through
 * ItemDetailFragment.OnTestListener. Its time and count then go to the toolbar title and subtitle.
 */
package com.altenor.studentassessment.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.AssessmentAdapter;
import com.altenor.studentassessment.adapter.SimpleItemRecyclerViewAdapter;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.fragment.ItemDetailFragment;
import com.altenor.studentassessment.model.ApiResponseMessageModel;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModel;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModelSet;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.FeedbackModel;
import com.altenor.studentassessment.model.MediaModel;
import com.altenor.studentassessment.model.PunchingModel;
import com.altenor.studentassessment.model.QuestionViewTimeModel;
import com.altenor.studentassessment.model.RandomPhotoModel;
import com.altenor.studentassessment.model.ResultModel;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.ApiInterface;
import com.altenor.studentassessment.utils.AppUtil;
import com.altenor.studentassessment.utils.CheckConnection;
import com.altenor.studentassessment.utils.MyApplication;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's downloaded assessments. The list shows them in AssessmentAdapter until a student is
 * looked up by Aadhar, and then in SimpleItemRecyclerViewAdapter for that student (sId). The
 * toolbar menu re-downloads the data or logs out.
 */
public class ItemListActivity extends AppCompatActivity implements AssessmentAdapter.CallbackInterface,
        SimpleItemRecyclerViewAdapter.CallbackInterface, ItemDetailFragment.OnTestListener {

    /**
     * onCreate fills these three through getActivityComponent().inject(this). They are null until
     * then.
     */
    @Inject
    public DataManager mDataManager;
    @Inject
    ApiClient apiClient;
    @Inject
    CheckConnection checkConnection;

    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Declared as View and cast to RecyclerView wherever it is used, so R.id.item_list must be a
     * RecyclerView or those casts throw ClassCastException.
     */
    @Nullable
    @BindView(R.id.item_list)
    View recyclerView;
    @Nullable
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Nullable
    @BindView(R.id.etAdhar)
    EditText etAdhar;
    @Nullable
    @BindView(R.id.ivGo)
    ImageView ivGo;
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @Nullable
    @BindView(R.id.tvMessage)
    TextView tvMessage;

    /**
     * The student found by checkStudentExist; null while the list serves the assessments.
     */
    public String sId;

    /**
     * True with the wide-screen layout, whose item_detail_container holds the theory test beside
     * the list.
     */
    private boolean mTwoPane;
    /**
     * The rows as last loaded. The adapters and the position-based handlers below all index this
     * same list, so it is replaced only in setupRecyclerView, together with a new adapter.
     */
    private List<AssessmentModel> assessmentList = new ArrayList<>();

    /**
     * Builds a new component on every call. It joins an ActivityModule for this activity to the
     * application-wide component that MyApplication holds.
     */
    public ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(MyApplication.get(this).getComponent())
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before setContentView and binding, so mDataManager is ready by the time
        // onResume first loads the list.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_item_list);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_assessment_list);

        // Decided once per creation from the inflated layout. The value reaches
        // SimpleItemRecyclerViewAdapter on every reload.
        if (findViewById(R.id.item_detail_container) != null) {
            mTwoPane = true;
        }
    }

    /**
     * Public because SimpleItemRecyclerViewAdapter calls it after saving an attempt, so the row
     * shows Attempted.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up database changes made while another activity was in
        // front.
        setupRecyclerView((RecyclerView) recyclerView);
    }

    /**
     * Reloads the user's assessments from the database into the adapter of the current mode.
     */
    private void setupRecyclerView(@NonNull RecyclerView recyclerView) {
        try {
            // If this throws, the old list and adapter stay in place and the exception is only
            // printed.
            assessmentList = mDataManager.getAllAssessments(mDataManager.getUserId());
            // Assessment mode also passes the user type to its adapter. The empty-list message is
            // set or hidden only in this mode.
            if (sId == null) {
                recyclerView.setAdapter(new AssessmentAdapter(this, assessmentList, this, mDataManager.getUserType()));
                if (assessmentList.isEmpty()) {
                    tvMessage.setText(R.string.no_assessment);
                    tvMessage.setVisibility(View.VISIBLE);
                } else {
                    tvMessage.setVisibility(View.GONE);
                }
            } else {
                // Student mode leaves tvMessage alone, and the caller writes the student's name
                // into it.
                recyclerView.setAdapter(new SimpleItemRecyclerViewAdapter(this, assessmentList, mTwoPane, this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SimpleItemRecyclerViewAdapter hands over the theory test it opened beside the list, for this
     * screen to attach its listener to.
     */
    public void initListener(ItemDetailFragment fragment) {
        fragment.setListener(this);
    }

    /**
     * The test beside the list shows its remaining time and question count in the toolbar.
     */
    @Override
    public void onTimeChanged(String time) {
        getSupportActionBar().setTitle(time);
    }

    @Override
    public void onCountChanged(String count) {
        getSupportActionBar().setSubtitle(count);
    }

    /**
     * The submitted test leaves the detail pane, and the list shows the attempt.
     */
    @Override
    public void onTestFinished() {
        // Finds the fragment by its container id. The result is null when nothing is in the detail
        // pane, and then only the toolbar and list are reset.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.item_detail_container);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
        // The test had replaced the title and subtitle with its time and count, so both are put
        // back here.
        getSupportActionBar().setTitle(R.string.title_assessment_list);
        getSupportActionBar().setSubtitle(null);
        setupRecyclerView((RecyclerView) recyclerView);
    }

    /**
     * Looks up the Aadhar typed in etAdhar among the downloaded students.
     */
    @OnClick(R.id.ivGo)
    void checkStudentExist() {
        String adhar = etAdhar.getText().toString().trim();
        // The text is trimmed, so an entry of only spaces stops here too, with an inline error.
        // The current mode is left unchanged.
        if (TextUtils.isEmpty(adhar)) {
            etAdhar.setError("Please enter student Aadhar number");
            return;
        }
        try {
            String userId = mDataManager.getUserId();
            if (mDataManager.isExistStudent(userId, adhar)) {
                StudentModel student = mDataManager.getSingleStudent(userId, adhar);
                sId = student.student_id;
                // sId is set before the reload so that the student adapter is chosen.
                setupRecyclerView((RecyclerView) recyclerView);
                tvMessage.setText(student.student_name + "  /  " + student.student_adhar);
            } else {
                sId = null;
                // With sId null, setupRecyclerView may set or hide tvMessage. The not-found text
                // and the VISIBLE below therefore have to come after it to win.
                setupRecyclerView((RecyclerView) recyclerView);
                tvMessage.setText("No student found with this Aadhar number");
            }
            tvMessage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // An exception thrown before sId is assigned leaves the mode as it was. It is only
            // printed.
            e.printStackTrace();
        }
    }

    /**
     * "start" moves the status on from "" to Start and from Start to Stop; "absent" turns
     * is_present between present and absent.
     */
    @Override
    public void onStartListener(int position, String action) {
        // position comes from an adapter built on this same list, so it points at the row that was
        // tapped.
        AssessmentModel model = assessmentList.get(position);
        try {
            if (action.equalsIgnoreCase("start")) {
                // For example, a null or "" status becomes Start, Start becomes Stop, and Stop is
                // written as Stop again, so the cycle ends there.
                String status = TextUtils.isEmpty(model.status) ? "Start" : "Stop";
                mDataManager.updateAssessmentStatus(model.user_id, model.a_id, status);
            } else if (action.equalsIgnoreCase("absent")) {
                // Any value other than "present" (null, "absent" or other text) becomes "present".
                // The model is changed in memory first, then updateAssessment writes it.
                model.is_present = "present".equalsIgnoreCase(model.is_present) ? "absent" : "present";
                mDataManager.updateAssessment(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is reloaded even for an unknown action or after an error, so the rows match
        // what the database holds.
        setupRecyclerView((RecyclerView) recyclerView);
    }

    /**
     * Uploads everything stored for the assessment, one request after another.
     */
    public void forceSync(int position) {
        // Checked before any call is built, so nothing is queued while offline.
        if (!checkConnection.isConnected()) {
            Toast.makeText(this, "No internet connection!", Toast.LENGTH_SHORT).show();
            return;
        }
        AssessmentModel model = assessmentList.get(position);
        String userId = model.user_id;
        String aId = model.a_id;
        ApiInterface apiInterface = apiClient.getClient().create(ApiInterface.class);
        Gson gson = new Gson();
        // Calls are only built here. None runs until upload sends them in this list's order.
        List<Call<ApiResponseMessageModel>> calls = new ArrayList<>();
        try {
            // The order is assessor punches, student punches, results, student feedback, answered
            // assessor feedback, blocked students, media, random photos, then view-time logs. A
            // refusal skips everything after it.
            for (PunchingModel punch : mDataManager.getAssessorPunchingList(userId, aId)) {
                calls.add(apiInterface.setAssessorPunching(text(punch.punch_id), text(punch.user_id), text(punch.a_id),
                        text(punch.punch_in_time), text(punch.punch_in_latitude), text(punch.punch_in_longitude),
                        image("image_in", punch.punch_in_image),
                        text(punch.punch_out_time), text(punch.punch_out_latitude), text(punch.punch_out_longitude),
                        image("image_out", punch.punch_out_image),
                        text(punch.assessmentType), text(punch.device_imei_number)));
            }
            // Students punch in and out only in the theory test.
            for (PunchingModel punch : mDataManager.getAllPunchingList(userId, aId)) {
                calls.add(apiInterface.setStudentPunchingDetails(text(punch.punch_id), text(punch.user_id), text(punch.a_id),
                        text(punch.punch_in_time), text(punch.punch_in_latitude), text(punch.punch_in_longitude),
                        image("image_in", punch.punch_in_image),
                        text(punch.punch_out_time), text(punch.punch_out_latitude), text(punch.punch_out_longitude),
                        image("image_out", punch.punch_out_image),
                        text("Theory"), text(punch.device_imei_number), text(punch.student_id)));
            }
            // Each batched list becomes one call carrying a Gson JSON array, and is left out when
            // it is empty.
            List<ResultModel> results = mDataManager.getResultList(userId, aId);
            if (!results.isEmpty()) {
                calls.add(apiInterface.setResult(gson.toJsonTree(results).getAsJsonArray()));
            }
            List<FeedbackModel> feedbacks = mDataManager.getFeedBackList(userId, aId);
            if (!feedbacks.isEmpty()) {
                calls.add(apiInterface.setStudentFeedback(gson.toJsonTree(feedbacks).getAsJsonArray()));
            }
            List<AssessorFeedbackQuestionModelSet> assessorFeedbacks = new ArrayList<>();
            for (AssessorFeedbackQuestionModel question : mDataManager.getAssessorFeedbackQuestionList(userId, aId)) {
                // Only questions with a non-empty answer are copied into the upload shape.
                // Unanswered ones are not sent.
                if (AppUtil.isNonEmptyStr(question.answer)) {
                    AssessorFeedbackQuestionModelSet feedback = new AssessorFeedbackQuestionModelSet();
                    feedback.assessmentId = question.assessmentId;
                    feedback.q_id = question.q_id;
                    feedback.user_id = question.user_id;
                    feedback.question = question.question;
                    feedback.answer = question.answer;
                    feedback.afq_id = question.afq_id;
                    feedback.remarks = question.remarks;
                    assessorFeedbacks.add(feedback);
                }
            }
            if (!assessorFeedbacks.isEmpty()) {
                calls.add(apiInterface.setAssessorFeedBack(gson.toJsonTree(assessorFeedbacks).getAsJsonArray()));
            }
            List<StudentModel> blockedStudents = new ArrayList<>();
            for (StudentModel student : mDataManager.getStudentList(userId, aId)) {
                // Compared case-insensitively, so "block" and "BLOCK" both count. A null value
                // never matches.
                if ("Block".equalsIgnoreCase(student.isStudentBlock)) {
                    blockedStudents.add(student);
                }
            }
            if (!blockedStudents.isEmpty()) {
                calls.add(apiInterface.setBlockStudent(gson.toJsonTree(blockedStudents).getAsJsonArray()));
            }
            String imeiNumber = "";
            // Without READ_PHONE_STATE the media uploads carry an empty device number instead of
            // stopping the sync.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                imeiNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            }
            for (MediaModel media : mDataManager.getRecordPhotoVideoList(userId, aId)) {
                calls.add(apiInterface.setMediaUpload(text(media.fId), text(media.userId), text(media.assessmentId),
                        text(new File(media.path).getName()), image("image", media.path), text(imeiNumber)));
            }
            for (RandomPhotoModel photo : mDataManager.getRandomPhotoList(userId, aId)) {
                calls.add(apiInterface.setBackgroundImages(text(photo.userId), text(photo.assessmentId), text(photo.studentId),
                        image("image", photo.filePath), text(photo.dateTime)));
            }
            List<QuestionViewTimeModel> logs = mDataManager.getViewTimeLogList(userId, aId);
            if (!logs.isEmpty()) {
                calls.add(apiInterface.setStudentAttemptLog(gson.toJsonTree(logs).getAsJsonArray()));
            }
        } catch (Exception e) {
            // The calls built before the exception are kept, and upload still sends them. The
            // error is only printed.
            e.printStackTrace();
        }
        progressBar.setVisibility(View.VISIBLE);
        // With no stored data the list is empty, and upload reports success at once.
        upload(calls, 0);
    }

    /**
     * Sends calls[index] and, when the server accepts it, the next one. The first refusal or
     * failure ends the sync.
     */
    private void upload(final List<Call<ApiResponseMessageModel>> calls, final int index) {
        // Reaching the end of the list is the only way to success. For example, with 3 calls,
        // indexes 0, 1 and 2 must each be accepted before index 3 hides the progress bar.
        if (index == calls.size()) {
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Assessment synced successfully", Toast.LENGTH_SHORT).show();
            return;
        }
        calls.get(index).enqueue(new Callback<ApiResponseMessageModel>() {
            @Override
            public void onResponse(@NonNull Call<ApiResponseMessageModel> call, @NonNull Response<ApiResponseMessageModel> response) {
                // Acceptance needs an HTTP 2xx, a parsed body and an hpStatus of "true" in any
                // letter case. A 2xx response with hpStatus "false" still stops the sync.
                if (response.isSuccessful() && response.body() != null && "true".equalsIgnoreCase(response.body().hpStatus)) {
                    // The next call is enqueued only from this callback, so requests never
                    // overlap. A retry goes through forceSync again, which builds fresh Call
                    // objects.
                    upload(calls, index + 1);
                } else {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ItemListActivity.this, "Sync failed, please try again!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponseMessageModel> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ItemListActivity.this, "Sync failed, please try again!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private RequestBody text(String value) {
        // Null becomes an empty text part, so each text field is sent even when its stored value
        // is missing.
        return RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
    }

    /**
     * The file at path as a form-data part; null, so Retrofit leaves the part out, when there is
     * no file.
     */
    private MultipartBody.Part image(String name, String path) {
        // The file itself is checked, so a path to a file that no longer exists is treated the
        // same as no path.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            return null;
        }
        File file = new File(path);
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
    }

    /**
     * Removes everything stored for the assessment and reloads the list.
     */
    public void deleteAssessment(int position) {
        AssessmentModel model = assessmentList.get(position);
        String userId = model.user_id;
        String aId = model.a_id;
        // Every table is cleared by user id and assessment id. An exception stops the remaining
        // deletes, but the toast and reload below still run.
        try {
            mDataManager.deleteAssessment(userId, aId);
            mDataManager.deleteStudent(userId, aId);
            mDataManager.deleteStudentPunching(userId, aId);
            mDataManager.deleteAssessorPunching(userId, aId);
            mDataManager.deleteTheoryQuestions(userId, aId);
            mDataManager.deletePracticalQuestions(userId, aId);
            mDataManager.deleteResult(userId, aId);
            // Feedback rows are deleted one at a time, by the ids in the list read just before.
            for (FeedbackModel feedback : mDataManager.getFeedBackList(userId, aId)) {
                mDataManager.deleteFeedback(userId, aId, feedback.id);
            }
            mDataManager.deleteAssessorFeedback(userId, aId);
            mDataManager.deleteAssessmentRecordPhotoVideo(userId, aId);
            mDataManager.deleteViewTimeLog(userId, aId);
            mDataManager.deleteRandomPhoto(userId, aId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this, "Assessment deleted", Toast.LENGTH_SHORT).show();
        setupRecyclerView((RecyclerView) recyclerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_item_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Re-downloading goes through LoginActivity with fragment set to download. This screen
            // stays underneath and reloads on resume.
            case R.id.action_download:
                Intent download = new Intent(this, LoginActivity.class);
                download.putExtra("fragment", "download");
                startActivity(download);
                return true;
            // Logging out clears the session, even when clearing throws, then opens LoginActivity
            // on its login fragment. It finishes this screen so Back cannot return to it.
            case R.id.action_logout:
                try {
                    mDataManager.clearSessionData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent login = new Intent(this, LoginActivity.class);
                login.putExtra("fragment", "login");
                startActivity(login);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
