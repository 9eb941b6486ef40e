/*
 * Shows a list of theory questions passed in through arguments. On save it stores one "Theory"
 * result per question through the data manager, and it also logs each time an answer is marked.
 * onCreate injects mDataManager and reads the language, title, assessment id, student id and
 * question list. onViewCreated hands that list to the adapter, and onResume sets the title and
 * obtains the device id put on saved results. setMarkTimeLog takes a position in that same list.
 */
package com.altenor.studentassessment.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.RemainingQuestionsAdapter;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.QuestionViewTimeModel;
import com.altenor.studentassessment.model.ResultModel;
import com.altenor.studentassessment.model.TheoryQuestionModel;
import com.altenor.studentassessment.utils.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import static com.altenor.studentassessment.utils.AppUtil.isEmptyStr;
import static com.altenor.studentassessment.utils.AppUtil.isNonEmptyStr;

public class RemainingQuestionsFragment extends Fragment {

    @Nullable
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @Nullable
    @BindView(R.id.btnSave)
    Button btnSave;
    @Nullable
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @Nullable
    @BindView(R.id.rvQuestions)
    RecyclerView rvQuestions;
    @Nullable
    @BindView(R.id.relLay)
    RelativeLayout relLay;

    @Inject
    DataManager mDataManager;

    private RemainingQuestionsAdapter adapter;
    private String language;
    private String title;
    /**
     * The assessment and student ids from the arguments; sId goes into every saved result and both
     * go into each view-time log.
     */
    private String aId;
    private String sId;
    /**
     * The same list instance is given to the adapter, so saving and setMarkTimeLog read whatever
     * answers are currently held on its items.
     */
    private List<TheoryQuestionModel> qmList;

    private ActivityComponent activityComponent;

    private static final int MY_PERMISSIONS_REQUEST = 123;
    private String imeiNumber = "";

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
        // Injects before the arguments are read; mDataManager is then ready for saving and
        // logging.
        getActivityComponent().inject(this);

        // Fields are read only when a "language" key is present, otherwise they all stay null.
        // getArguments() itself must not be null here.
        if (getArguments().containsKey("language")) {
            language = getArguments().getString("language");
            title = getArguments().getString("title");
            aId = getArguments().getString("aId");
            sId = getArguments().getString("sId");
            qmList = getArguments().getParcelableArrayList("questionsList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_remaining_questions, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter receives this fragment, the question list and the language once the view
        // exists.
        adapter = new RemainingQuestionsAdapter(this, qmList, language);
        rvQuestions.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        tvTitle.setText(title);

        // The same permission handling as the practical screen: read the device id when granted,
        // otherwise show a dialog whose positive button requests READ_PHONE_STATE.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            imeiNumber = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Please provide these permissions!!!");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST);
                }
            });

            builder.create().show();
        }
    }

    @OnClick({R.id.btnCancel, R.id.btnSave})
    @Optional
    protected void onButtonClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                // Removes this fragment from the back stack at once, without saving.
                getFragmentManager().popBackStackImmediate();
                break;
            case R.id.btnSave:
                // saved becomes false if any question's write throws, but the loop carries on with
                // the rest. With an empty qmList nothing is written and the success message still
                // shows.
                boolean saved = true;
                for (TheoryQuestionModel qModel : qmList) {
                    try {
                        isEmptyStr(qModel.answer);
                        // Case-insensitive match: answer "A" against correctAnswer "a" gives
                        // "correctAnswer". An empty answer gives "inCorrectAnswer". These strings
                        // differ from the practical screen's "Correct"/"Incorrect".
                        String status = isNonEmptyStr(qModel.answer) && qModel.answer.equalsIgnoreCase(qModel.correctAnswer)
                                ? "correctAnswer" : "inCorrectAnswer";

                        // The timestamp is taken again for each question, with the fixed +05:30
                        // offset, so results in one save can differ by a second.
                        Calendar calendar = Calendar.getInstance();
                        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
                        String formattedDate = sdf.format(calendar.getTime());

                        ResultModel resultModel = new ResultModel(sId, qModel.user_id, qModel.assessmentId, "Theory", qModel.qId, qModel.answer,
                                qModel.question, status, "", formattedDate, imeiNumber, qModel.QuestionMode, qModel.viewTime, qModel.markTime, qModel.imageAnswer);

                        // Updates an existing result or inserts a new one.
                        if (mDataManager.isExistResult(resultModel))
                            mDataManager.updateResult(resultModel);
                        else
                            mDataManager.addResult(resultModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        saved = false;
                    }
                }

                // Success is shown only when every question was saved.
                Toast.makeText(getActivity(), saved ? "Answers saved successfully." : "Something went wrong!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Records a "Mark Answer" entry for the question at qPos. The entry holds that question's id,
     * a +05:30 timestamp, the assessment and student ids, and the chosen answer. An existing log
     * entry is updated, otherwise a new one is added. A qPos outside qmList throws before the try
     * is reached. Errors from the data manager are only logged.
     */
    public void setMarkTimeLog(int qPos) {
        QuestionViewTimeModel viewTimeModel = new QuestionViewTimeModel();
        viewTimeModel.currentQID = qmList.get(qPos).qId;
        viewTimeModel.action = "Mark Answer";
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        viewTimeModel.viewTime = sdf.format(calendar.getTime());
        // Prefers the typed answer, then the image answer, else "": an empty answer with
        // imageAnswer "img" logs "img".
        viewTimeModel.answerSelected = (isNonEmptyStr(qmList.get(qPos).answer)) ? qmList.get(qPos).answer : (isNonEmptyStr(qmList.get(qPos).imageAnswer)) ? qmList.get(qPos).imageAnswer : "";
        viewTimeModel.assessmentId = aId;
        viewTimeModel.studentId = sId;

        try {
            viewTimeModel.userId = mDataManager.getUserId();

            if (mDataManager.isExistViewTimeLog(viewTimeModel))
                mDataManager.updateViewTimeLog(viewTimeModel);
            else
                mDataManager.addViewTimeLog(viewTimeModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
