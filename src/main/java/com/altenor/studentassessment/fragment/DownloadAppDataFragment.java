/*
 * Downloads a user's assessment data from the server into local storage through DataManager, then
 * lets the user go on to the item list. Pressing Download starts getAssessments. For an assessor,
 * each assessment in the response starts its own chain of callbacks: theory questions, practical
 * questions, assessor feedback questions, training status, then instructions. A separate chain
 * fetches students and then the feedback master list. Each step is an enqueued Retrofit call whose
 * onResponse starts the next step whether or not the response carried data, and whose onFailure
 * shows a toast and ends that chain. Every insert is preceded by an existence check on key
 * columns, so downloading again adds only rows not already stored.
 */
package com.altenor.studentassessment.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.ItemListActivity;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.ApiResponseMessageModel;
import com.altenor.studentassessment.model.AssessmentInstructionModel;
import com.altenor.studentassessment.model.AssessmentInstructionModelGet;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.AssessmentModelGet;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModel;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModelGet;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.FeedbackModel;
import com.altenor.studentassessment.model.FeedbackModelGet;
import com.altenor.studentassessment.model.PracticalQuestionModel;
import com.altenor.studentassessment.model.PracticalQuestionModelGet;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.model.StudentModelGet;
import com.altenor.studentassessment.model.TheoryQuestionModel;
import com.altenor.studentassessment.model.TheoryQuestionModelGet;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.ApiInterface;
import com.altenor.studentassessment.utils.AppUtil;
import com.altenor.studentassessment.utils.MyApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dependencies are injected and views bound in onCreateView, so the injected and bound fields
 * below are usable only from that point on.
 */
public class DownloadAppDataFragment extends Fragment {

    /**
     * Shown while a request is in flight; every request method toggles it through showProgress.
     */
    @Nullable
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Nullable
    @BindView(R.id.btnDownload)
    AppCompatButton btnDownload;
    /**
     * Disabled and given the light accent tint in onViewCreated; the download steps enable it and
     * switch the tint.
     */
    @Nullable
    @BindView(R.id.btnStart)
    AppCompatButton btnStart;

    /**
     * Built lazily by getActivityComponent and then reused for the life of this fragment instance.
     */
    private ActivityComponent activityComponent;
    /**
     * Set by getActivityComponent().inject(this) in onCreateView; each request method asks it for
     * a Retrofit client and creates an ApiInterface from that client.
     */
    @Inject
    public ApiClient apiClient;
    /**
     * Shared by every step: it supplies the user id and user type, stores the downloaded rows and
     * answers the exists-checks that prevent duplicates.
     */
    @Inject
    public DataManager mDataManager;


    public DownloadAppDataFragment() {
        // Required empty public constructor
    }

    /**
     * Builds the Dagger component on the first call from this fragment's context and the
     * application's component, then returns that same instance. It needs an attached context,
     * which is why onCreateView makes the first call.
     */
    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(getContext()))
                    .applicationComponent(MyApplication.get(getContext()).getComponent())
                    .build();
        }
        return activityComponent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_download_app_data, container, false);
        // Injection must happen before any click handler can run, because every request reads
        // apiClient and mDataManager.
        getActivityComponent().inject(this);

        // Binds the @BindView fields and @OnClick handlers to views inside rootView; @Optional
        // lets the layout lack either button without binding failing.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Start stays unusable until the downloaded data is ready; the first click must go to
        // Download.
        btnStart.setEnabled(false);
        // setSupportBackgroundTintList is restricted to the support library, hence the lint
        // suppression; the light accent tint marks the disabled state.
        btnStart.setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccentLight)));
    }

    @OnClick(R.id.btnStart)
    @Optional
    protected void start() {
        // The host activity is finished after the launch, so Back from the item list does not
        // return to this screen.
        getActivity().startActivity(new Intent(getActivity(), ItemListActivity.class));
        getActivity().finish();
    }

    @OnClick(R.id.btnDownload)
    @Optional
    protected void downloadData() {
        // Only the first request is started here; every later request is started from a callback
        // of the one before it.
        getAssessments();
    }

    /**
     * Requests the current user's assessments, stores those not yet present, and for an assessor
     * starts one question chain per assessment plus the student chain. For any other user it
     * enables Start directly.
     */
    private void getAssessments() {
        showProgress(true);
        // A fresh ApiInterface is created from apiClient on every request; each step does the
        // same.
        ApiInterface apiInterface = apiClient.getClient().create(ApiInterface.class);
        Call<AssessmentModelGet> call = null;
        try {
            call = apiInterface.getAssessmentDetails(mDataManager.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Retrofit runs the call in the background and delivers onResponse or onFailure on the
        // main thread, so the callbacks below may touch views directly.
        call.enqueue(new Callback<AssessmentModelGet>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(@NonNull Call<AssessmentModelGet> call, @NonNull Response<AssessmentModelGet> response) {
                // An answer that comes after the user left this screen is dropped, and its chain
                // ends here.
                if (!isAdded()) return;
                // Hides the bar that this method showed; each request shows and hides it on its
                // own.
                showProgress(false);
                // Unlike the later steps, this one also requires a 2xx status before it reads the
                // body.
                if (response.isSuccessful() && response.body() != null) {
                    // status is a string compared case-insensitively with "true", so "TRUE" also
                    // counts; any other value is shown as an empty result.
                    if (response.body().status.equalsIgnoreCase("true")) {
                        for (AssessmentModel model : response.body().assessmentList) {
                            try {
                                // An assessment already stored under the same user_id and a_id is
                                // left unchanged, not updated.
                                if (!mDataManager.isExistAssessment(model.user_id,model.a_id)) {
                                    mDataManager.addAssessment(model);
                                }

                                // For an assessor, every assessment in the response starts its own
                                // chain, whether it was just inserted or already stored. With
                                // three assessments, three theory requests are enqueued and run
                                // alongside each other and alongside getStudents.
                                if (mDataManager.getUserType().equalsIgnoreCase("assessor")) {
                                    getTheoryQuestions(model.a_qp_code, model.TrainingType, model.a_id,model.Regional_Language,model.setno);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Assessment found!", Toast.LENGTH_SHORT).show();
                    }
                }else {

                    // Reached on a non-2xx status or a missing body. A 404 from the network is
                    // shown as an empty result rather than reported as an error.
                    if(response.raw().networkResponse().code() == 404){

                        Toast.makeText(getActivity(), "No Assessment found!", Toast.LENGTH_SHORT).show();
                    }

                    else {

                        if(response != null && !response.isSuccessful()) {

                            // Only server errors (5xx) that carry an error body are reported;
                            // other statuses, such as 400 or 401, show nothing.
                            if(response.errorBody()!=null && response.code()>=500) {
                                // The report is an array holding one object with apiUrl,
                                // requestParams (a JSON array serialized into a string), errorCode
                                // and dateTime.
                                JsonArray jsnsndmal = new JsonArray();
                                JsonObject objsnd = new JsonObject();
                                objsnd.addProperty("apiUrl", response.raw().request().url().toString());
                                JsonArray jsnArr = new JsonArray();
                                JsonObject obj = new JsonObject();
                                // The user id is read in its own try, so a failure there still
                                // lets the report go out, just without that field.
                                try {
                                    obj.addProperty("userid", mDataManager.getUserId());
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                jsnArr.add(obj);
                                objsnd.addProperty("requestParams", jsnArr.toString());
                                objsnd.addProperty("errorCode", String.valueOf(response.code()));
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new  SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                // The timestamp is always written at a fixed +05:30 offset from
                                // GMT, whatever the device zone. For example, 10:15:00 UTC is
                                // written as 15:45:00, in MM-dd-yyyy HH:mm:ss form.
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                String date = sdf.format(calendar.getTime());
                                objsnd.addProperty("dateTime", date);

                                jsnsndmal.add(objsnd);
                                // Sends the report through AppUtil with a fixed subject line.
                                AppUtil.sendMail("DEMO API ERROR LOG", jsnsndmal.toString());
                            }
                        }
                    }
                }

                // Runs after every onResponse outcome, error statuses included, and only after the
                // loop above has already enqueued all theory requests.
                try {
                    if (mDataManager.getUserType().equalsIgnoreCase("assessor")) {
                        // Students are fetched once per download, not once per assessment.
                        getStudents();
                    } else {
                        // Any other user type gets no further downloads, so Start is enabled
                        // straight away with the full accent tint.
                        btnStart.setEnabled(true);
                        btnStart.setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AssessmentModelGet> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                showProgress(false);
                // Transport errors (IOException) and all other errors get the same message. The
                // chain ends here: neither getStudents nor the Start button is reached.
                if (t instanceof IOException) {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Downloads the theory questions matching one assessment's question paper code, training type,
     * regional language and set number, and stores them against the current user and that
     * assessment. It then continues the same assessment's chain with getPracticalQuestions.
     */
    private void getTheoryQuestions(String qp_code, String trainingType, String assessmentId,String regionalLanguage, String setNo) {
        showProgress(true);

        ApiInterface apiInterface = apiClient.getClient().create(ApiInterface.class);
        Call<TheoryQuestionModelGet> call = null;
        try {
            // All four values come from the assessment model passed in by getAssessments.
            call = apiInterface.getTheoryQuestionDetails(qp_code, trainingType,regionalLanguage,setNo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<TheoryQuestionModelGet>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(@NonNull Call<TheoryQuestionModelGet> call, @NonNull Response<TheoryQuestionModelGet> response) {
                if (!isAdded()) return;
                showProgress(false);
                // Retrofit leaves body null on a non-2xx status, so from here on the else branch
                // covers those responses as well as an empty 2xx.
                if (response.body() != null) {
                    if (response.body().status.equalsIgnoreCase("true")) {
                        for (TheoryQuestionModel model : response.body().theoryQuestionList) {
                            try {
                                // Each row is stamped with the current user id and the owning
                                // assessment id, which together with qId form the exists-check
                                // key. The same qId under two assessments is therefore stored
                                // twice, once per assessment.
                                model.user_id = mDataManager.getUserId();
                                model.assessmentId = assessmentId;

                                // A row already stored with the same key is left as it is.
                                if (!mDataManager.isExistTheoryQuestion(model.user_id, model.qId, model.assessmentId)) {
                                    mDataManager.addTheoryQuestion(model);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // Even with no questions, the chain still continues to practical questions
                        // below.
                        Toast.makeText(getActivity(), "No Theory Question found!", Toast.LENGTH_SHORT).show();
                    }
                }else {

                    if(response.raw().networkResponse().code() == 404){

                        Toast.makeText(getActivity(), "No Theory Question found!", Toast.LENGTH_SHORT).show();
                    }

                    else {

                        if(response != null && !response.isSuccessful()) {

                            // The report's requestParams hold the question paper code, training
                            // type and regional language sent above.
                            if(response.errorBody()!=null && response.code()>=500) {
                                JsonArray jsnsndmal = new JsonArray();
                                JsonObject objsnd = new JsonObject();
                                objsnd.addProperty("apiUrl", response.raw().request().url().toString());
                                JsonArray jsnArr = new JsonArray();
                                JsonObject obj = new JsonObject();

                                obj.addProperty("qpCode", qp_code);
                                obj.addProperty("TrainingType", trainingType);
                                obj.addProperty("RegionalLanguage", regionalLanguage);
                                jsnArr.add(obj);
                                objsnd.addProperty("requestParams", jsnArr.toString());
                                objsnd.addProperty("errorCode", String.valueOf(response.code()));
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new  SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                String date = sdf.format(calendar.getTime());
                                objsnd.addProperty("dateTime", date);

                                jsnsndmal.add(objsnd);
                                AppUtil.sendMail("DEMO API ERROR LOG", jsnsndmal.toString());
                            }
                        }
                    }
                }

                // Runs after any response and passes only the code, type and assessment id;
                // practical questions are requested without language or set number.
                getPracticalQuestions(qp_code, trainingType, assessmentId);
            }

            @Override
            public void onFailure(@NonNull Call<TheoryQuestionModelGet> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                showProgress(false);
                // A failure ends this assessment's chain: its practical, assessor feedback,
                // training status and instruction steps are not requested.
                if (t instanceof IOException) {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Fetches the students assigned to the current user, stores new ones, then moves on to the
     * feedback master list. It is started once by getAssessments, for assessors only.
     */
    private void getStudents() {
        showProgress(true);
        ApiInterface apiInterface = apiClient.getClient().create(ApiInterface.class);
        Call<StudentModelGet> call = null;
        try {
            call = apiInterface.getStudents(mDataManager.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<StudentModelGet>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(@NonNull Call<StudentModelGet> call, @NonNull Response<StudentModelGet> response) {
                if (!isAdded()) return;
                showProgress(false);
                if (response.body() != null) {
                    if (response.body().status.equalsIgnoreCase("true")) {
                        for (StudentModel model : response.body().studentList) {
                            try {
                                // Every downloaded student starts with an empty is_present. A
                                // student already stored is not inserted again, so its stored
                                // value is kept.
                                model.is_present = "";
                                // Student rows take the user id that the server returned in the
                                // response body, not the one in DataManager, and that id plus
                                // student_adhar is the dedup key.
                                model.user_id = response.body().userid;

                                if (!mDataManager.isExistStudent(model.user_id, model.student_adhar)) {

                                    mDataManager.addStudent(model);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Student found!", Toast.LENGTH_SHORT).show();
                    }
                }else {

                    if(response.raw().networkResponse().code() == 404){

                        Toast.makeText(getActivity(), "No Student found!", Toast.LENGTH_SHORT).show();
                    }

                    else {

                        if(response != null && !response.isSuccessful()) {

                            if(response.errorBody()!=null && response.code()>=500) {
                                JsonArray jsnsndmal = new JsonArray();
                                JsonObject objsnd = new JsonObject();
                                objsnd.addProperty("apiUrl", response.raw().request().url().toString());
                                JsonArray jsnArr = new JsonArray();
                                JsonObject obj = new JsonObject();
                                try {
                                    obj.addProperty("userid", mDataManager.getUserId());
                                }catch (Exception ex){
                                    ex.printStackTrace();
                                }
                                jsnArr.add(obj);
                                objsnd.addProperty("requestParams", jsnArr.toString());
                                objsnd.addProperty("errorCode", String.valueOf(response.code()));
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new  SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                String date = sdf.format(calendar.getTime());
                                objsnd.addProperty("dateTime", date);

                                jsnsndmal.add(objsnd);
                                AppUtil.sendMail("DEMO API ERROR LOG", jsnsndmal.toString());
                            }
                        }
                    }
                }

                // The feedback master list follows the students after any response; it is the last
                // step of this chain.
                getFeedbackMaster();
            }

            @Override
            public void onFailure(@NonNull Call<StudentModelGet> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                showProgress(false);
                // A failure here means the feedback master list is never requested during this
                // download.
                if (t instanceof IOException) {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Fetches the feedback master list, which takes no request arguments, and stores each entry
     * under the current user, keyed by f_id. It ends the student chain without touching the Start
     * button.
     */
    private void getFeedbackMaster() {
        showProgress(true);

        ApiInterface apiInterface = apiClient.getClient().create(ApiInterface.class);
        Call<FeedbackModelGet> call = null;
        try {

            call = apiInterface.getFeedBackMasterDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<FeedbackModelGet>() {

            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(@NonNull Call<FeedbackModelGet> call, @NonNull Response<FeedbackModelGet> response) {
                if (!isAdded()) return;
                showProgress(false);
                if (response.body() != null) {
                    if (response.body().status.equalsIgnoreCase("true")) {
                        for (FeedbackModel model : response.body().feedbackList) {
                            try {
                                // The rows are stamped with the current user id so that the
                                // exists-check key (user_id, f_id) is per user.
                                model.user_id = mDataManager.getUserId();
                                if (!mDataManager.isExistFeedbackMaster(model.user_id, model.f_id)) {
                                    mDataManager.addFeedbackMaster(model);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Feedback found!", Toast.LENGTH_SHORT).show();
                    }
                }else {

                    if(response.raw().networkResponse().code() == 404){

                        Toast.makeText(getActivity(), "No Feedback found!", Toast.LENGTH_SHORT).show();
                    }

                    else {

                        if(response != null && !response.isSuccessful()) {

                            if(response.errorBody()!=null && response.code()>=500) {
                                JsonArray jsnsndmal = new JsonArray();
                                JsonObject objsnd = new JsonObject();
                                objsnd.addProperty("apiUrl", response.raw().request().url().toString());
                                // The request has no parameters, so requestParams is an empty
                                // string rather than a serialized array.
                                objsnd.addProperty("requestParams", "");
                                objsnd.addProperty("errorCode", String.valueOf(response.code()));
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new  SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                String date = sdf.format(calendar.getTime());
                                objsnd.addProperty("dateTime", date);

                                jsnsndmal.add(objsnd);
                                AppUtil.sendMail("DEMO API ERROR LOG", jsnsndmal.toString());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<FeedbackModelGet> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                showProgress(false);
                if (t instanceof IOException) {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Downloads the practical questions for one question paper code and training type, stores them
     * against the current user and assessment, then continues with the assessor feedback questions
     * for that assessment.
     */
    private void getPracticalQuestions(String qp_code, String trainingType, String assessmentId) {
        showProgress(true);

        ApiInterface apiInterface = apiClient.getClient().create(ApiInterface.class);
        Call<PracticalQuestionModelGet> call = null;
        try {
            call = apiInterface.getPracticalQuestionDetails(qp_code, trainingType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<PracticalQuestionModelGet>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(@NonNull Call<PracticalQuestionModelGet> call, @NonNull Response<PracticalQuestionModelGet> response) {
                if (!isAdded()) return;
                showProgress(false);
                if (response.body() != null) {
                    if (response.body().status.equalsIgnoreCase("true")) {
                        for (PracticalQuestionModel model : response.body().practicalQuestionList) {
                            try {
                                // This model's user field is spelled user_Id; it is stamped and
                                // keyed with qId and assessmentId, just like the theory questions.
                                model.user_Id = mDataManager.getUserId();
                                model.assessmentId = assessmentId;

                                if (!mDataManager.isExistPracticalQuestion(model.user_Id, model.qId, model.assessmentId)) {
                                    mDataManager.addPracticalQuestion(model);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Practical Question found!", Toast.LENGTH_SHORT).show();
                    }
                }else {

                    if(response.raw().networkResponse().code() == 404){

                        Toast.makeText(getActivity(), "No Practical Question found!", Toast.LENGTH_SHORT).show();
                    }

                    else {

                        if(response != null && !response.isSuccessful()) {

                            if(response.errorBody()!=null && response.code()>=500) {
                                JsonArray jsnsndmal = new JsonArray();
                                JsonObject objsnd = new JsonObject();
                                objsnd.addProperty("apiUrl", response.raw().request().url().toString());
                                JsonArray jsnArr = new JsonArray();
                                JsonObject obj = new JsonObject();

                                obj.addProperty("qpCode", qp_code);
                                obj.addProperty("TrainingType", trainingType);
                                jsnArr.add(obj);
                                objsnd.addProperty("requestParams", jsnArr.toString());
                                objsnd.addProperty("errorCode", String.valueOf(response.code()));
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new  SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                String date = sdf.format(calendar.getTime());
                                objsnd.addProperty("dateTime", date);

                                jsnsndmal.add(objsnd);
                                AppUtil.sendMail("DEMO API ERROR LOG", jsnsndmal.toString());
                            }
                        }
                    }
                }

                // Runs after any response; only the assessment id is carried forward.
                getAssessorFeedbackQuestions(assessmentId);
            }

            @Override
            public void onFailure(@NonNull Call<PracticalQuestionModelGet> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                showProgress(false);
                // A failure ends the chain here, so training status and instructions are not
                // fetched for this assessment.
                if (t instanceof IOException) {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Fetches the assessor feedback questions and stores a copy for one assessment, then asks for
     * that assessment's training status.
     */
    private void getAssessorFeedbackQuestions(String assessmentId) {
        showProgress(true);
        ApiInterface apiInterface = apiClient.getClient().create(ApiInterface.class);
        Call<AssessorFeedbackQuestionModelGet> call = null;
        try {
            // No assessment id is sent, so every assessment's chain fetches the same list. Because
            // each copy is stamped with its own assessmentId, three assessments with ten questions
            // each store thirty rows.
            call = apiInterface.getAssessorFeedbackdetails();
        } catch (Exception e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<AssessorFeedbackQuestionModelGet>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(@NonNull Call<AssessorFeedbackQuestionModelGet> call, @NonNull Response<AssessorFeedbackQuestionModelGet> response) {
                if (!isAdded()) return;
                showProgress(false);
                if (response.body() != null) {
                    if (response.body().status.equalsIgnoreCase("true")) {
                        for (AssessorFeedbackQuestionModel model : response.body().assessorFeedbackQuestionList) {
                            try {
                                model.user_id = mDataManager.getUserId();
                                model.assessmentId = assessmentId;

                                // The key is user, question id and assessment, so repeating the
                                // download for the same assessment adds nothing.
                                if (!mDataManager.isExistAssessorFeedbackQuestion(model.user_id, model.q_id, model.assessmentId)) {
                                    mDataManager.addAssessorFeedbackQuestion(model);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(getActivity(), "No Assessor Feedback Question found!", Toast.LENGTH_SHORT).show();
                    }
                }else {

                    if(response.raw().networkResponse().code() == 404){

                        Toast.makeText(getActivity(), "No Assessor Feedback Question found!", Toast.LENGTH_SHORT).show();
                    }

                    else {

                        if(response != null && !response.isSuccessful()) {

                            if(response.errorBody()!=null && response.code()>=500) {
                                JsonArray jsnsndmal = new JsonArray();
                                JsonObject objsnd = new JsonObject();
                                objsnd.addProperty("apiUrl", response.raw().request().url().toString());
                                objsnd.addProperty("requestParams", "");
                                objsnd.addProperty("errorCode", String.valueOf(response.code()));
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new  SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                String date = sdf.format(calendar.getTime());
                                objsnd.addProperty("dateTime", date);

                                jsnsndmal.add(objsnd);
                                AppUtil.sendMail("DEMO API ERROR LOG", jsnsndmal.toString());
                            }
                        }
                    }
                }

                // If reading the user id throws, the exception is logged and this assessment's
                // chain stops before the training status and instruction steps.
                try {
                    getTrainingStatus(mDataManager.getUserId(), assessmentId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AssessorFeedbackQuestionModelGet> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                showProgress(false);
                if (t instanceof IOException) {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Asks the server about training details for this user and assessment. When hpStatus is
     * "true", it marks the stored assessment's training status as "true". Either way it then
     * clears and re-fetches the stored instructions.
     */
    private void getTrainingStatus(String userId, String assessmentId) {
        showProgress(true);

        ApiInterface apiInterface = apiClient.getClient().create(ApiInterface.class);
        Call<ApiResponseMessageModel> call = null;
        try {
            call = apiInterface.getTrainingDetail(userId, assessmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<ApiResponseMessageModel>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(@NonNull Call<ApiResponseMessageModel> call, @NonNull Response<ApiResponseMessageModel> response) {
                if (!isAdded()) return;
                showProgress(false);
                if (response.body() != null) {
                    // Any other hpStatus leaves the stored status unchanged and shows no message.
                    if (response.body().hpStatus.equalsIgnoreCase("true")) {
                        try {
                            // Only an assessment already in the store is updated; this step never
                            // inserts one.
                            if (mDataManager.isExistAssessment(userId, assessmentId)) {
                                mDataManager.updateAssessmentTrainingStatus(userId, assessmentId, "true");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {

                    // A 404 here is shown as a prompt to fill in the training details, not as an
                    // empty list.
                    if(response.raw().networkResponse().code() == 404){

                        Toast.makeText(getActivity(), "Please fill training details for start assessment!", Toast.LENGTH_SHORT).show();
                    }

                    else {
                        if(response != null && !response.isSuccessful()) {

                            if (response.errorBody() != null && response.code() >= 500) {
                                JsonArray jsnsndmal = new JsonArray();
                                JsonObject objsnd = new JsonObject();
                                objsnd.addProperty("apiUrl", response.raw().request().url().toString());
                                JsonArray jsnArr = new JsonArray();
                                JsonObject obj = new JsonObject();
                                obj.addProperty("Userid", userId);
                                obj.addProperty("AssessmentId", assessmentId);
                                jsnArr.add(obj);
                                objsnd.addProperty("requestParams", jsnArr.toString());
                                objsnd.addProperty("errorCode", String.valueOf(response.code()));
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                String date = sdf.format(calendar.getTime());
                                objsnd.addProperty("dateTime", date);

                                jsnsndmal.add(objsnd);
                                AppUtil.sendMail("DEMO API ERROR LOG", jsnsndmal.toString());
                            }
                        }
                    }
                }

                try {
                    // The instructions are deleted before they are fetched again, so rows the
                    // server no longer lists do not survive. Every assessment chain that gets this
                    // far repeats the delete and fetch, so with three assessments it happens three
                    // times.
                    mDataManager.deleteAssessmentInstruction();
                    // This runs only if the delete did not throw; otherwise the chain stops and
                    // Start stays disabled.
                    getInstructions();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApiResponseMessageModel> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                showProgress(false);
                if (t instanceof IOException) {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Downloads the assessment instructions, stores each language and text pair not already
     * present, and enables Start. It is the last step of each assessment chain, so with several
     * assessments it runs several times.
     */
    private void getInstructions() {
        showProgress(true);
        ApiInterface apiInterface = apiClient.getClient().create(ApiInterface.class);
        Call<AssessmentInstructionModelGet> call = null;
        try {
            call = apiInterface.getInstructions();
        } catch (Exception e) {
            e.printStackTrace();
        }

        call.enqueue(new Callback<AssessmentInstructionModelGet>() {
            @SuppressLint("RestrictedApi")
            @Override
            public void onResponse(@NonNull Call<AssessmentInstructionModelGet> call, @NonNull Response<AssessmentInstructionModelGet> response) {
                if (!isAdded()) return;
                showProgress(false);
                if (response.body() != null) {
                    if (response.body().status.equalsIgnoreCase("true")) {
                        for (AssessmentInstructionModel model : response.body().instructionModelList) {
                            try {
                                // The key is the language plus the instruction text itself. A pair
                                // listed twice in one response, or already added by another
                                // assessment's chain, is stored only once.
                                if (!mDataManager.isExistAssessmentInstruction(model.language,model.instruction)) {
                                    mDataManager.addAssessmentInstruction(model);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Start becomes usable with the full accent tint once the instructions are
                        // stored.
                        btnStart.setEnabled(true);
                        btnStart.setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));
                    } else {
                        // With no instructions, Start is still enabled but keeps the light tint it
                        // had while disabled.
                        btnStart.setEnabled(true);
                        btnStart.setSupportBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccentLight)));

                        Toast.makeText(getActivity(), "No Instruction found!", Toast.LENGTH_SHORT).show();
                    }
                }else {

                    // With no body, Start is left as it was; only a toast or an error report
                    // follows.
                    if(response.raw().networkResponse().code() == 404){

                        Toast.makeText(getActivity(), "No Instruction found!", Toast.LENGTH_SHORT).show();
                    }

                    else {
                        if(response != null && !response.isSuccessful()) {

                            if (response.errorBody() != null && response.code() >= 500) {
                                JsonArray jsnsndmal = new JsonArray();
                                JsonObject objsnd = new JsonObject();
                                objsnd.addProperty("apiUrl", response.raw().request().url().toString());
                                objsnd.addProperty("requestParams", "");
                                objsnd.addProperty("errorCode", String.valueOf(response.code()));
                                Calendar calendar = Calendar.getInstance();
                                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                                String date = sdf.format(calendar.getTime());
                                objsnd.addProperty("dateTime", date);

                                jsnsndmal.add(objsnd);
                                AppUtil.sendMail("DEMO API ERROR LOG", jsnsndmal.toString());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<AssessmentInstructionModelGet> call, @NonNull Throwable t) {
                if (!isAdded()) return;
                showProgress(false);
                // A failure leaves Start as it was and shows the same message for any error type.
                if (t instanceof IOException) {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    /**
     * Shows or hides the progress bar; show true makes it visible and fades it in, false hides it
     * and fades it out. It is called at the start of every request and at the top of every
     * callback.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // Uses the platform's short animation duration for the fade.
            int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

            // Visibility switches immediately, before the fade starts.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            // Animates alpha toward 1 when showing or 0 when hiding, over that duration.
            progressBar.animate().setDuration(shortAnimTime).alpha(
                    show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The same visibility is applied again when the fade ends.
                    progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Returns the time between two "yyyy-MM-dd HH:mm:ss" strings as "hours:minutes:seconds". It
     * parses both strings in the device's default zone and prints the full breakdown, including
     * days, to standard output.
     */
    private String calculateDuration(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = format.parse(startTime);
            Date d2 = format.parse(endTime);

            //in milliseconds
            long diff = d2.getTime() - d1.getTime();

            // diff is in milliseconds. For times 1 h 30 min 5 s apart, diff = 5405000, so seconds
            // = 5405 % 60 = 5, minutes = 90 % 60 = 30 and hours = 1 % 24 = 1.
            long diffSeconds = diff / 1000 % 60;
            long diffMinutes = diff / (60 * 1000) % 60;
            // Hours wrap at 24 and the day count is only printed, so a gap of 25 hours returns
            // "1:0:0". An end before the start gives negative parts, because Java's remainder
            // keeps the sign.
            long diffHours = diff / (60 * 60 * 1000) % 24;
            long diffDays = diff / (24 * 60 * 60 * 1000);

            System.out.print(diffDays + " days, ");
            System.out.print(diffHours + " hours, ");
            System.out.print(diffMinutes + " minutes, ");
            System.out.print(diffSeconds + " seconds.");

            // The parts are not zero-padded: the example above returns "1:30:5".
            return diffHours + ":" + diffMinutes + ":" + diffSeconds;
        } catch (Exception e) {
            e.printStackTrace();

            // A null or unparsable argument is caught here; its stack trace is printed and null is
            // returned.
            return null;
        }
    }
}
