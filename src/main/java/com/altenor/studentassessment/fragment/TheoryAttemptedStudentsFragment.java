/*
 * Shows the students of one assessment who have a matching punching record, with their punch
 * times, images and locations and whether the assessment and feedback are done. From a row it can
 * start the theory test or a feedback dialog. Injection in onAttach supplies the DataManager that
 * every later step reads, and the arguments supply the assessment and imeiNumber. setOnData
 * rebuilds dataList and a new adapter on each resume; attemptAssessment and askFeedBack take a row
 * position that indexes into dataList. askFeedBack steps through the feedback questions in a
 * dialog and saves each answer as it is given.
 */
package com.altenor.studentassessment.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.TheoryAttemptedStudentsAdapter;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.FeedbackModel;
import com.altenor.studentassessment.model.PunchingModel;
import com.altenor.studentassessment.model.StudentModel;
import com.altenor.studentassessment.model.TheoryAttemptedStudentsModel;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.AppUtil;
import com.altenor.studentassessment.utils.MyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class TheoryAttemptedStudentsFragment extends BaseFragment {
    private ActivityComponent activityComponent;

    /**
     * Builds the component on first use from an ActivityModule and the application's component,
     * then reuses it. getContext() is used twice, so this must run while the fragment is attached.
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

    @Inject
    DataManager mDataManager;
    @Inject
    public ApiClient apiClient;

    @Nullable
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private TheoryAttemptedStudentsAdapter adapter;
    /**
     * Stays empty until getArgs reads it, and is passed on unchanged to InstructionsFragment.
     */
    private String imeiNumber = "";
    /**
     * Shared by setOnData, the adapter and the feedback dialog; rows are addressed by their index
     * in this list.
     */
    private List<TheoryAttemptedStudentsModel> dataList = new ArrayList<>();

    AssessmentModel assessmentModel;

    @Override
    public int layoutResource() {
        return R.layout.fragment_theory_attempted_students;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here, before onResume calls setOnData, because mDataManager and
        // apiClient are null until this call.
        getActivityComponent().inject(this);
    }

    @Override
    public void getArgs() {

        if (getArguments() != null) {
            // A missing key sets the field to null, not to its default. imeiNumber is cast from a
            // Serializable, so a non-String value would throw ClassCastException. The
            // "AttemptTheoryFragment" key is used again when starting InstructionsFragment.
            assessmentModel = (AssessmentModel) getArguments().getSerializable("AttemptTheoryFragment");
            imeiNumber = (String) getArguments().getSerializable("imeiNumber");
        }

    }

    @Override
    public void init() {
        ButterKnife.bind(this, fragmentView);
    }

    @Override
    public void setClickOnListener() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so status stored in DataManager since the last
        // build is shown.
        setOnData();
    }

    @Override
    public void setOnData() {

        dataList.clear();

        // Any exception, such as assessmentModel being null or a lookup failing, ends the loop;
        // the rows built so far are still shown.
        try {
            List<StudentModel> sList = mDataManager.getStudentList(assessmentModel.user_id, assessmentModel.a_id);
            PunchingModel pModel;
            for (StudentModel item : sList) {
                pModel = mDataManager.getSinglePunching(item.user_id, item.assessmentId, item.student_id);
                // A student is listed only when the punching record's student_id passes
                // AppUtil.isNonEmptyStr and equals the student's own, ignoring case.
                if (AppUtil.isNonEmptyStr(pModel.student_id)) {

                    if (pModel.student_id.equalsIgnoreCase(item.student_id)) {
                        TheoryAttemptedStudentsModel theoryModel = new TheoryAttemptedStudentsModel();

                        theoryModel.userId = item.user_id;
                        theoryModel.assessmentId = item.assessmentId;
                        theoryModel.sName = item.student_name;
                        theoryModel.sId = item.student_id;
                        theoryModel.sAdhar = item.student_adhar;
                        theoryModel.isStudentBlock = item.isStudentBlock;

                        theoryModel.punchInImage = pModel.punch_in_image;
                        theoryModel.punchOutImage = pModel.punch_out_image;

                        theoryModel.punchInLat = pModel.punch_in_latitude;
                        theoryModel.punchInLong = pModel.punch_in_longitude;
                        theoryModel.punchOutLat = pModel.punch_out_latitude;
                        theoryModel.punchOutLong = pModel.punch_out_longitude;

                        // Times rejected by AppUtil.isNonEmptyStr are stored as an empty string.
                        theoryModel.dateTime = AppUtil.isNonEmptyStr(pModel.punch_in_time) ? pModel.punch_in_time : "";
                        theoryModel.outDateTime = AppUtil.isNonEmptyStr(pModel.punch_out_time) ? pModel.punch_out_time : "";

                        // The flags are kept as the strings "true" and "false". The assessment
                        // counts as done once a punch-out time exists: a punch_in_time with an
                        // empty punch_out_time gives "false".
                        if (AppUtil.isEmptyStr(pModel.punch_out_time)) {
                            theoryModel.isAssessmentDone = "false";
                        } else {
                            theoryModel.isAssessmentDone = "true";
                        }

                        // String.valueOf gives the same string form as isAssessmentDone.
                        theoryModel.isFeedbackDone = String.valueOf(mDataManager.isFeedbackAttempted(item.user_id, item.assessmentId, item.student_id));

                        dataList.add(theoryModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new adapter is built on each call and replaces the previous one. askFeedBack later
        // calls notifyDataSetChanged on whichever adapter is current.
        adapter = new TheoryAttemptedStudentsAdapter(TheoryAttemptedStudentsFragment.this, dataList);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Opens InstructionsFragment for the student at row pos; pos must be a valid index into
     * dataList.
     */
    public void attemptAssessment(int pos) {

        Bundle bundle = new Bundle();
        bundle.putString("sId", dataList.get(pos).sId);
        bundle.putString("language", "");
        bundle.putString("set", "");
        bundle.putString("imeiNumber", imeiNumber);
        // Uses the same key that getArgs reads, forwarding the assessment this list was opened
        // with.
        bundle.putSerializable("AttemptTheoryFragment", assessmentModel);

        InstructionsFragment fragment = new InstructionsFragment();
        fragment.setArguments(bundle);
        // The new fragment is added over frameLayout instead of replacing this one, and the
        // back-stack entry lets the back button return to this list.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, fragment, "InstructionsFragment")
                .addToBackStack("InstructionsFragment")
                .commit();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void askFeedBack(String mId, String aId, String sId, String mail, final int pos) {
        List<FeedbackModel> feedbackList = new ArrayList<>();
        // If loading fails the list stays empty, so the check below shows a toast and no dialog is
        // opened.
        try {
            feedbackList = mDataManager.getFeedBackMasterList(mId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (feedbackList.isEmpty()) {
            Toast.makeText(getActivity(), "No Feedback found!", Toast.LENGTH_SHORT).show();
            return;
        }

        View feedbackDialog = LayoutInflater.from(getActivity()).inflate(R.layout.feedback_dialog, null);
        AlertDialog.Builder feedbackBuilder = new AlertDialog.Builder(getActivity());
        feedbackBuilder.setView(feedbackDialog);
        AlertDialog alertDialog = feedbackBuilder.create();
        // Not cancelable, so the dialog closes only after the last question is answered.
        alertDialog.setCancelable(false);
        alertDialog.show();

        TextView tvQuestion = feedbackDialog.findViewById(R.id.tvQuestion);

        TextView tvNext = feedbackDialog.findViewById(R.id.tvNext);
        RadioGroup radioGroup1 = feedbackDialog.findViewById(R.id.radioGroup1);
        RadioButton rb1 = feedbackDialog.findViewById(R.id.rb1);
        RadioButton rb2 = feedbackDialog.findViewById(R.id.rb2);
        RadioButton rb3 = feedbackDialog.findViewById(R.id.rb3);
        RadioButton rb4 = feedbackDialog.findViewById(R.id.rb4);
        EditText etAnswer = feedbackDialog.findViewById(R.id.etAnswer);

        // One-element arrays let the anonymous listeners change the current answer and position,
        // because captured locals must be effectively final.
        String[] answer = {""};

        // For multiple-choice questions the checked button's text becomes the answer; a change to
        // no selection leaves answer[0] as it was.
        radioGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (rb1.isChecked()) {
                    answer[0] = rb1.getText().toString();
                } else if (rb2.isChecked()) {
                    answer[0] = rb2.getText().toString();
                } else if (rb3.isChecked()) {
                    answer[0] = rb3.getText().toString();
                } else if (rb4.isChecked()) {
                    answer[0] = rb4.getText().toString();
                }
            }
        });

        tvQuestion.setText(feedbackList.get(0).question);

        // Arrays.asList over the four option fields always has size 4, so each radio button
        // receives its option text.
        List<String> options = Arrays.asList(feedbackList.get(0).option_a, feedbackList.get(0).option_b, feedbackList.get(0).option_c, feedbackList.get(0).option_d);
        for (int w = 0; w < options.size(); w++) {
            if (w == 0) {
                rb1.setText(options.get(w).toString());
            } else if (w == 1) {
                rb2.setText(options.get(w).toString());
            } else if (w == 2) {
                rb3.setText(options.get(w).toString());
            } else if (w == 3) {
                rb4.setText(options.get(w).toString());
            }
        }

        int[] position = {0};

        // The first question shows the radio group for "mcq" and the text field for "input"; any
        // other f_type leaves both views as the layout defines them.
        if (feedbackList.get(position[0]).f_type.equalsIgnoreCase("mcq")) {
            radioGroup1.setVisibility(View.VISIBLE);

            if (options.size() > 2) {
                radioGroup1.setVisibility(View.VISIBLE);
            }
            etAnswer.setVisibility(View.GONE);

        } else if (feedbackList.get(position[0]).f_type.equalsIgnoreCase("input")) {
            radioGroup1.setVisibility(View.GONE);
            etAnswer.setVisibility(View.VISIBLE);
        }

        // Copied into a final local so the click listener can capture it, because feedbackList is
        // reassigned above.
        List<FeedbackModel> finalFeedbackList = feedbackList;
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Input questions are answered in the text field, the others through the radio buttons
                String given = finalFeedbackList.get(position[0]).f_type.equalsIgnoreCase("input")
                        ? etAnswer.getText().toString() : answer[0];
                // An empty answer keeps the dialog on the same question and saves nothing.
                if (AppUtil.isEmptyStr(given)) {
                    Toast.makeText(getActivity(), "Please Attempt feedback", Toast.LENGTH_SHORT).show();
                } else {
                    tvQuestion.setText(finalFeedbackList.get(0).question);

                    if (finalFeedbackList.get(position[0]).f_type.equalsIgnoreCase("mcq")) {
                        finalFeedbackList.get(position[0]).answer = answer[0];

                    } else if (finalFeedbackList.get(position[0]).f_type.equalsIgnoreCase("input")) {
                        finalFeedbackList.get(position[0]).answer = etAnswer.getText().toString();
                    }

                    // Each answer is saved as soon as it is given, stamped with aId and sId. A
                    // failed save is only logged, and the dialog still moves on.
                    try {
                        finalFeedbackList.get(position[0]).a_id = aId;
                        finalFeedbackList.get(position[0]).student_id = sId;
                        mDataManager.addFeedback(finalFeedbackList.get(position[0]));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // answer[0] is reset before clearCheck so the previous choice cannot carry
                    // over to the next question.
                    position[0] = position[0] + 1;
                    answer[0] = "";

                    // With three questions, positions 0 and 1 lead to the next question here.
                    // After the third answer, position becomes 3, equal to the size, so the dialog
                    // closes.
                    if (position[0] < finalFeedbackList.size()) {

                        radioGroup1.clearCheck();
                        etAnswer.setText("");
                        tvQuestion.setText(finalFeedbackList.get(position[0]).question);

                        if (finalFeedbackList.get(position[0]).f_type.equalsIgnoreCase("mcq")) {
                            // Both inputs are hidden first. The radio group is shown again only
                            // when option_a, option_c or option_d is non-empty. rb3 and rb4 are
                            // hidden when their option is empty, so a question with only options a
                            // and b shows two buttons.
                            radioGroup1.setVisibility(View.GONE);
                            etAnswer.setVisibility(View.GONE);

                            List<String> options = Arrays.asList(finalFeedbackList.get(position[0]).option_a, finalFeedbackList.get(position[0]).option_b, finalFeedbackList.get(position[0]).option_c, finalFeedbackList.get(position[0]).option_d);
                            for (int w = 0; w < options.size(); w++) {
                                if (w == 0) {
                                    if (AppUtil.isNonEmptyStr(options.get(0).toString())) {
                                        rb1.setText(options.get(w).toString());
                                        radioGroup1.setVisibility(View.VISIBLE);
                                    }
                                } else if (w == 1) {
                                    rb2.setText(options.get(w).toString());
                                } else if (w == 2) {
                                    if (AppUtil.isNonEmptyStr(options.get(2).toString())) {
                                        rb3.setText(options.get(w).toString());
                                        radioGroup1.setVisibility(View.VISIBLE);
                                        rb3.setVisibility(View.VISIBLE);
                                    } else {
                                        rb3.setVisibility(View.GONE);
                                    }
                                } else if (w == 3) {
                                    if (AppUtil.isNonEmptyStr(options.get(3).toString())) {
                                        rb4.setText(options.get(w).toString());
                                        radioGroup1.setVisibility(View.VISIBLE);
                                        rb4.setVisibility(View.VISIBLE);
                                    } else {
                                        rb4.setVisibility(View.GONE);
                                    }
                                }
                            }

                        } else if (finalFeedbackList.get(position[0]).f_type.equalsIgnoreCase("input")) {
                            radioGroup1.setVisibility(View.GONE);
                            etAnswer.setVisibility(View.VISIBLE);
                            etAnswer.requestFocus();
                        }

                    } else {

                        alertDialog.dismiss();

                        // Marks the row's feedback as done in memory and refreshes the list
                        // without reading DataManager again.
                        dataList.get(pos).isFeedbackDone = "true";
                        adapter.notifyDataSetChanged();

                    }
                }
            }
        });
    }
}
