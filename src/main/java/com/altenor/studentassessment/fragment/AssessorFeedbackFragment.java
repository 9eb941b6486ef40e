/*
 * Shows the assessor feedback questions for one assessment and saves their answers. onAttach
 * injects the data layer through a component that is built on first use. getArgs takes the
 * assessment from the arguments, init loads its questions into the list adapter, and the save
 * button writes every answered question back. qmList is shared state: the save handler reads the
 * answer fields of the same list objects the adapter was given.
 */
package com.altenor.studentassessment.fragment;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.AssessorFeedbackQuestionAdapter;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.AssessorFeedbackQuestionModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.MyApplication;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AssessorFeedbackFragment extends BaseFragment {

    @Inject
    public ApiClient apiClient;
    @Nullable
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Nullable
    @BindView(R.id.btnCancel)
    Button btnCancel ;
    @Nullable
    @BindView(R.id.btnSave)
    Button btnSave;
    @Inject
    DataManager dataManager;


    AssessmentModel assessmentModel;

    private AssessorFeedbackQuestionAdapter adapter;
    private List<AssessorFeedbackQuestionModel> qmList = new ArrayList<>();

    private ActivityComponent activityComponent;

    /**
     * Built once and cached in activityComponent, so later calls reuse it. getContext() is typed
     * Context, so ActivityModule's Context constructor is the one chosen.
     */
    public ActivityComponent getActivityComponent(){
        if (activityComponent== null){
            activityComponent= DaggerActivityComponent
                    .builder()
                    .activityModule(new ActivityModule(getContext()))
                    .applicationComponent(MyApplication.get(getContext()).getComponent())
                    .build();
        }
        return activityComponent;
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_assessment_feedback;
    }

    @Override
    public void getArgs() {
        if (getArguments() != null) {
            // The key must match the one the caller stored the assessment under. With no
            // arguments, assessmentModel stays null, and init's lookup then throws inside its try.
            assessmentModel = (AssessmentModel) getArguments().getSerializable("AssessorFeedbackFragment");
        }
    }

    @Override
    public void init() {
        // On any failure qmList keeps its prior value, which on first run is the empty list from
        // its initializer, so the adapter still gets a non-null list.
        try {
            qmList = dataManager.getAssessorFeedbackQuestionList(dataManager.getUserId(), assessmentModel.a_id);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
        adapter = new AssessorFeedbackQuestionAdapter(this, qmList);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void setClickOnListener() {
    }

    @Override
    public void setOnData() {
    }

    @Override
    public String headerViewTitle() {
        return getString(R.string.assessor_feedback);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fields must be injected here, before init uses dataManager.
        getActivityComponent().inject(this);
    }
    @Optional
    @OnClick(R.id.btnSave)
    protected void onButtonClick(View view) {
        switch (view.getId()){
            case R.id.btnSave:
                // Checks answers in order and stops at the first blank one before writing
                // anything. For example, with three questions and the second blank, the snackbar
                // shows at i=1 and nothing is saved. Writes start only once the last index passes
                // the check, so an empty qmList neither saves nor shows a toast.
                List<AssessorFeedbackQuestionModel> qsMdllst=new ArrayList<>();
                for (int i=0;i<qmList.size();i++){
                    if (!TextUtils.isEmpty(qmList.get(i).answer)) {
                        qsMdllst.add(qmList.get(i));
                    }else {
                        showSnackbar("Attempt Feedback Question");
                        return;
                    }
                    if (i==qmList.size()-1){
                        for (int j=0;j<qsMdllst.size();j++){
                            // A failed update shows a snackbar and stops the save; rows
                            // written before it stay written and no toast shows.
                            try {
                                dataManager.updateAssessorFeedbackQuestion(qsMdllst.get(j));
                            } catch (Exception e) {
                                e.printStackTrace();
                                showSnackbar("Something went wrong!");
                                return;
                            }
                            // The toast shows only after the last write, centred on screen.
                            if (j==qsMdllst.size()-1){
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
    private void showSnackbar(String message) {
        // Indefinite length keeps the message up until the ok action dismisses it; it is anchored
        // to the activity's content view.
        final Snackbar snack = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE);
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
