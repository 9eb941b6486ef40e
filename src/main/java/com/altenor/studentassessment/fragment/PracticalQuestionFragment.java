/*
 * Shows a student's practical-assessment questions in a list, puts back any answers saved earlier,
 * and on save writes one result row per question through the data manager. onAttach injects
 * mDataManager, and getArgs reads the student into studentModel. setOnData needs both: it loads
 * the questions and saved results, merges them, and hands the list to the adapter. onClick later
 * reads answers from the objects in that same list. onResume reads the phone's device id once
 * READ_PHONE_STATE is granted, and that id is stamped on every saved result.
 */
package com.altenor.studentassessment.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.PracticalQuestionAdapter;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.PracticalQuestionModel;
import com.altenor.studentassessment.model.ResultModel;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.utils.MyApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import static com.altenor.studentassessment.utils.AppUtil.isEmptyStr;
import static com.altenor.studentassessment.utils.AppUtil.isNonEmptyStr;

public class PracticalQuestionFragment extends BaseFragment {

    /**
     * Bound from the fragment_practical_question layout by id; both buttons send their taps to
     * onClick through setClickOnListener.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnBack)
    Button btnBack;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Assigned in onAttach by getActivityComponent().inject(this); setOnData and onClick depend on
     * it.
     */
    @Inject
    DataManager mDataManager;

    PracticalQuestionAdapter questionAdapter;

    /**
     * Comes from the "AttemptPractical" argument; its user_id and assessmentId select the
     * questions, and its student_id goes into every saved result.
     */
    StudentModel studentModel;

    private ActivityComponent activityComponent;

    /**
     * Starts empty and is replaced in setOnData; if loading fails before that, onClick loops over
     * nothing, so it saves nothing and shows no toast.
     */
    List<PracticalQuestionModel> practicalModelList = new ArrayList<>();
    /**
     * Results saved earlier for this student and assessment; they are used only to refill answers
     * in setOnData.
     */
    List<ResultModel> resultModelList = new ArrayList<>();

    /**
     * Request code passed with the READ_PHONE_STATE request.
     */
    private static final int MY_PERMISSIONS_REQUEST = 123;
    /**
     * Stays "" until the permission is granted, so results saved before then carry an empty device
     * id.
     */
    private String imeiNumber = "";

    /**
     * Built on first call and cached afterwards; it needs getContext, so it is only usable once
     * the fragment is attached.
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
    public int layoutResource() {
        return R.layout.fragment_practical_question;
    }

    @Override
    public void init() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injecting here, the first lifecycle callback with a context, makes mDataManager
        // available before the view and data callbacks that follow.
        getActivityComponent().inject(this);
    }

    @Override
    public void getArgs() {
        // Without arguments studentModel stays null, so setOnData throws on studentModel.user_id;
        // the catch absorbs it and the adapter is built over an empty list.
        if (getArguments() != null) {
            studentModel = (StudentModel) getArguments().getSerializable("AttemptPractical");
        }
    }

    @Override
    public void setClickOnListener() {
        btnSave.setOnClickListener(this);
        btnBack.setOnClickListener(this);
    }

    @Override
    public void setOnData() {

        // Any failure here is only logged: practicalModelList keeps whatever it held (the fetched
        // questions if only getResultList throws), and the adapter below is still created.
        try {
            practicalModelList = mDataManager.getPracticalQuestionList(studentModel.user_id,studentModel.assessmentId);
            resultModelList = mDataManager.getResultList(studentModel.user_id,studentModel.assessmentId,studentModel.student_id,"Practical");


            // Restore previously saved answers onto the matching questions
            for (PracticalQuestionModel practicalQuestionDB : practicalModelList) {
                // Each question is compared with every saved result. A match needs the same qId,
                // user id and assessment id and a type of "Practical" in any case. When several
                // results match, the last one in resultModelList wins. A question with a null qId,
                // user_Id or assessmentId throws inside the loop, which stops the restore for the
                // questions after it.
                for (ResultModel result : resultModelList) {

                    if (practicalQuestionDB.qId.equals(result.qId) &&
                            practicalQuestionDB.user_Id.equals(result.user_id) &&
                            practicalQuestionDB.assessmentId.equals(result.assessmentId) &&
                            result.assessmentType.equalsIgnoreCase("Practical")) {

                        // Copies the typed answer, all five text and five image option answers and
                        // selectedStatus onto the question, so the adapter shows what was saved
                        // before.
                        practicalQuestionDB.answer = result.answer;
                        practicalQuestionDB.optionA_Ans = result.optionA_Ans;
                        practicalQuestionDB.optionB_Ans = result.optionB_Ans;
                        practicalQuestionDB.optionC_Ans = result.optionC_Ans;
                        practicalQuestionDB.optionD_Ans = result.optionD_Ans;
                        practicalQuestionDB.optionE_Ans = result.optionE_Ans;
                        practicalQuestionDB.optionA_Image_Ans = result.optionA_Image_Ans;
                        practicalQuestionDB.optionB_Image_Ans = result.optionB_Image_Ans;
                        practicalQuestionDB.optionC_Image_Ans = result.optionC_Image_Ans;
                        practicalQuestionDB.optionD_Image_Ans = result.optionD_Image_Ans;
                        practicalQuestionDB.optionE_Image_Ans = result.optionE_Image_Ans;
                        practicalQuestionDB.selectedStatus = result.selectedStatus;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the list is shown even after a loading error.
        questionAdapter = new PracticalQuestionAdapter(this, practicalModelList);
        recyclerView.setAdapter(questionAdapter);
        questionAdapter.notifyDataSetChanged();
    }


    @Override
    public String headerViewTitle() {
        return getString(R.string.practical_question);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a permission granted while away is picked up on the next
        // return to this screen.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imeiNumber = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }  else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Please provide these permissions!!!");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Uses the fragment's own requestPermissions, so the request is tied to this
                    // fragment; imeiNumber is only filled in on a later onResume once the
                    // permission is granted.
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST);
                }
            });

            builder.create().show();
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.btnBack:
                getActivity().onBackPressed();

                break;
            case R.id.btnSave:
                // The timestamp uses a fixed +05:30 offset whatever the device's zone: a device
                // clock at 14:00:00 UTC gives "…19:30:00". One timestamp is shared by every result
                // in this save.
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                String formattedDate = sdf.format(calendar.getTime());

                // Results are gathered here and written only after the loop reaches the last
                // question. One unanswered question anywhere therefore means nothing is written at
                // all.
                List<ResultModel> list = new ArrayList<>();
                for (int i = 0; i < practicalModelList.size(); i++) {

                    // A question counts as attempted when any of the ten option fields, text or
                    // image, passes isNonEmptyStr. Every branch sets the same "true", so the order
                    // of checks doesn't matter. The plain answer field alone does not count.
                    if (isNonEmptyStr(practicalModelList.get(i).optionA_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else if (isNonEmptyStr(practicalModelList.get(i).optionB_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else if (isNonEmptyStr(practicalModelList.get(i).optionC_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else if (isNonEmptyStr(practicalModelList.get(i).optionD_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else if (isNonEmptyStr(practicalModelList.get(i).optionE_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else if (isNonEmptyStr(practicalModelList.get(i).optionA_Image_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else if (isNonEmptyStr(practicalModelList.get(i).optionB_Image_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else if (isNonEmptyStr(practicalModelList.get(i).optionC_Image_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else if (isNonEmptyStr(practicalModelList.get(i).optionD_Image_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else if (isNonEmptyStr(practicalModelList.get(i).optionE_Image_Ans)) {
                        practicalModelList.get(i).selectedStatus = "true";
                    } else {
                        practicalModelList.get(i).selectedStatus = "";
                    }
                    // Stops at the first unattempted question with a snackbar. selectedStatus has
                    // already been changed in memory on the earlier questions, but nothing has
                    // been stored yet.
                    if (isEmptyStr(practicalModelList.get(i).selectedStatus)) {
                        showSnackbar("Please Attempt Question");
                        return;
                    }

                    ResultModel model = new ResultModel();
                    model.qId = practicalModelList.get(i).qId;
                    // The student id comes from studentModel; the user and assessment ids come
                    // from each question.
                    model.sId = studentModel.student_id;
                    model.user_id = practicalModelList.get(i).user_Id;
                    model.assessmentId = practicalModelList.get(i).assessmentId;
                    model.assessmentType = "Practical";
                    model.question = practicalModelList.get(i).question;
                    model.answer = practicalModelList.get(i).answer;
                    // Any value that fails isNonEmptyStr is stored as "", so empty fields are
                    // written the same way in every row.
                    model.optionA_Ans = isNonEmptyStr(practicalModelList.get(i).optionA_Ans) ? practicalModelList.get(i).optionA_Ans : "";
                    model.optionB_Ans = isNonEmptyStr(practicalModelList.get(i).optionB_Ans) ? practicalModelList.get(i).optionB_Ans : "";
                    model.optionC_Ans = isNonEmptyStr(practicalModelList.get(i).optionC_Ans) ? practicalModelList.get(i).optionC_Ans : "";
                    model.optionD_Ans = isNonEmptyStr(practicalModelList.get(i).optionD_Ans) ? practicalModelList.get(i).optionD_Ans : "";
                    model.optionE_Ans = isNonEmptyStr(practicalModelList.get(i).optionE_Ans) ? practicalModelList.get(i).optionE_Ans : "";
                    model.optionA_Image_Ans = isNonEmptyStr(practicalModelList.get(i).optionA_Image_Ans) ? practicalModelList.get(i).optionA_Image_Ans : "";
                    model.optionB_Image_Ans = isNonEmptyStr(practicalModelList.get(i).optionB_Image_Ans) ? practicalModelList.get(i).optionB_Image_Ans : "";
                    model.optionC_Image_Ans = isNonEmptyStr(practicalModelList.get(i).optionC_Image_Ans) ? practicalModelList.get(i).optionC_Image_Ans : "";
                    model.optionD_Image_Ans = isNonEmptyStr(practicalModelList.get(i).optionD_Image_Ans) ? practicalModelList.get(i).optionD_Image_Ans : "";
                    model.optionE_Image_Ans = isNonEmptyStr(practicalModelList.get(i).optionE_Image_Ans) ? practicalModelList.get(i).optionE_Image_Ans : "";
                    model.questionMode = isNonEmptyStr(practicalModelList.get(i).QuestionMode) ? practicalModelList.get(i).QuestionMode : "";
                    model.selectedStatus = practicalModelList.get(i).selectedStatus;
                    model.device_imei_number = imeiNumber;
                    // Only the typed answer is graded, ignoring case: answer "b" against
                    // correctAnswer "B" gives "Correct". An empty answer gives "Incorrect",
                    // whatever the option fields hold.
                    if (isNonEmptyStr(practicalModelList.get(i).answer)) {
                        if (practicalModelList.get(i).answer.equalsIgnoreCase(practicalModelList.get(i).correctAnswer)) {
                            model.status = "Correct";
                        } else {
                            model.status = "Incorrect";
                        }
                    } else {
                        model.status = "Incorrect";
                    }
                    model.dateTime = formattedDate;

                    list.add(model);

                    // Persist all results once every question has been processed
                    if (i + 1 == practicalModelList.size()) {

                        for (int j = 0; j < list.size(); j++) {
                            try {
                                // Updates the row if one already exists for this result, otherwise
                                // inserts it. A failing row is logged and skipped while the rest
                                // are still written.
                                if (mDataManager.isExistResult(list.get(j))) {
                                    mDataManager.updateResult(list.get(j));
                                } else {
                                    mDataManager.addResult(list.get(j));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The success toast shows after the last row even if some writes
                            // threw.
                            if (j + 1 == list.size()) {
                                Toast toast = Toast.makeText(getActivity(), "Save Successfully", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    }
                }

                break;
        }
    }
    /**
     * Shows a snackbar over the activity's content view that stays until the user taps "ok", which
     * dismisses it.
     */
    private void showSnackbar(String message) {
        Snackbar snack = Snackbar.make(getActivity().findViewById(android.R.id.content), message,
                Snackbar.LENGTH_INDEFINITE);
        snack.setActionTextColor(getResources().getColor(R.color.md_pink_A200));
        snack.setAction("ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snack.dismiss();
            }
        });
        snack.show();
    }
}
