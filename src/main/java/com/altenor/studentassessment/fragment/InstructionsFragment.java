/*
 * Shows an assessment's instruction list and then opens the question screen. BaseFragment's
 * onCreateView drives it. getArgs reads the student id, language, set, device number and
 * assessment model from the arguments. setOnData injects the DataManager and fills the list. The
 * next button launches ItemDetailActivity with those values and then pops the back stack.
 */
package com.altenor.studentassessment.fragment;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.ItemDetailActivity;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.utils.MyApplication;

import javax.inject.Inject;

public class InstructionsFragment extends BaseFragment {

    /**
     * These start as empty strings, so an instance created without arguments has non-null values.
     * getArgs replaces them with null if the Bundle lacks a key.
     */
    String sId;
    String language;
    String set;
    String imeiNumber;
    @BindView(R.id.listView)
    @Nullable
    ListView listView;


    @Inject
    public DataManager mDataManager;

    AssessmentModel assessmentModel;
    @BindView(R.id.btn_next)
    @Nullable
    Button mBtnNext;
    private ActivityComponent activityComponent;

    public InstructionsFragment()
    {
        sId = "";
        language = "";
        set = "";
        imeiNumber = "";

    }

    /**
     * Built lazily once and reused, so repeated calls share one component; it needs a context, so
     * call it only while attached.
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
    public void getArgs() {
        if (getArguments() != null) {
            sId= getArguments().getString("sId");
            language= getArguments().getString("language");
            set= getArguments().getString("set");
            imeiNumber= getArguments().getString("imeiNumber");
            // The model travels under the key "AttemptTheoryFragment". onClick reads its code, id
            // and duration to build the intent extras.
            assessmentModel = (AssessmentModel) getArguments().getSerializable("AttemptTheoryFragment");
        }
    }

    @Override
    public void init() {
        ButterKnife.bind(this, fragmentView);

    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_instructions;
    }

    @Override
    public void setOnData() {
        // Injection happens here rather than at attach time, so mDataManager is null until
        // setOnData runs.
        getActivityComponent().inject(this);

        // Any exception here, including a missing model or instruction list, is printed and
        // toasted, and the list stays empty.
        try {
            String s = mDataManager.getAssessment(assessmentModel.user_id, assessmentModel.a_id).Regional_Language;

            // instructions are stored as one string separated by '~'
            String[] arrayInstruction = mDataManager.getAssessmentInstructionList().instruction.split("~");

            ArrayAdapter<String> arrayAdapter =
                    new ArrayAdapter<String>(getActivity(), R.layout.instruction_row_layout, android.R.id.text1, arrayInstruction);
            listView.setAdapter(arrayAdapter);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setClickOnListener() {
        mBtnNext.setOnClickListener(this);
    }


    @Override
    public String headerViewTitle() {
        return getString(R.string.instructions);
    }


    @Override
    public void onClick(View v) {
        // The extras pass the question paper code as item_id, together with the assessment id,
        // duration and the values read in getArgs.
        Intent i = new Intent(getActivity(), ItemDetailActivity.class);
        i.putExtra("item_id", assessmentModel.a_qp_code);
        i.putExtra("language", language);
        i.putExtra("aId", assessmentModel.a_id);
        i.putExtra("sId", sId);
        i.putExtra("duration", assessmentModel.a_duration);
        i.putExtra("set", set);
        i.putExtra("imeiNumber", imeiNumber);
        startActivity(i);
        // This pops the top back-stack entry synchronously. If this fragment is that entry, the
        // instructions are not shown again on return.
        getFragmentManager().popBackStackImmediate();
    }
}
