/*
 * Runs the theory-assessment screen. An assessor punches in with a stamped photo, starts each
 * student's attempt with a photo, and finally punches out. Button clicks pass permission,
 * automatic-time and stored-data checks, then reach showImageAlertDialog, which records the shot
 * kind in whichChooseFile and calls launchCamera. onActivityResult stamps the returned photo with
 * time, location and device id and writes a PunchingModel through mDataManager, either inline
 * before Lollipop or after compression in ImageCompressionAsyncTask. The fields lat, lng, strDate,
 * imeiNumber and studentId carry values between these steps. onResume and doBack pick the assessor
 * or student panel from the stored assessor punch.
 */
package com.altenor.studentassessment.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altenor.studentassessment.Listener.OnBackClickListener;
import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.AttemptMainActivity;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.PunchingModel;
import com.altenor.studentassessment.searchableSpinner.RDSearchableSpinner;
import com.altenor.studentassessment.utils.AppUtil;
import com.altenor.studentassessment.utils.GPSTracker;
import com.altenor.studentassessment.utils.MyApplication;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;

/**
 * Registers itself as the host activity's back listener in both onAttach and onResume, so back
 * presses reach doBack. Both calls cast the host to AttemptMainActivity, so it can only run inside
 * that activity.
 */
public class AttemptTheoryFragment extends BaseFragment implements OnBackClickListener{

    /**
     * Built lazily by getActivityComponent and then cached, so each injection uses the same
     * component.
     */
    private ActivityComponent activityComponent;

    /**
     * Shot kind: 1 is student start, 2 is assessor start, 3 is assessor stop. It is set when the
     * user confirms the photo dialog, saved in the instance state, and read by
     * ImageCompressionAsyncTask to decide which record to write.
     */
    private int whichChooseFile;

    @BindView(R.id.assessorLayout)
    LinearLayout mAssessorLayout;
    @BindView(R.id.studentLayout)
    LinearLayout mStudentLayout;

    @BindView(R.id.linearLayout)
    @Nullable
    LinearLayout linearLayout;

    @BindView(R.id.selectSpinnerLayout)
    LinearLayout selectSpinnerLayout;

    /**
     * Filled by the injection in onAttach. It stays null until then, so every data call must come
     * after attach.
     */
    @Inject
    public DataManager mDataManager;

    @BindView(R.id.btnAssessorStart)
    AppCompatButton mBtnAssessorStart;

    @BindView(R.id.btnAssessorStop)
    AppCompatButton mBtnAssessorStop;

    @BindView(R.id.btnAssessorNext)
    AppCompatButton mBtnAssessorNext;

    @BindView(R.id.studentCountLayout)
    LinearLayout studentCountLayout;

    @BindView(R.id.tvStudentCount)
    TextView tvStudentCount;

    @BindView(R.id.txt_startStop)
    TextView txtStartStop;

    @BindView(R.id.btnStart)
    @Nullable
    AppCompatButton mBtnStart;

    @BindView(R.id.etStudentId)
    @Nullable
    EditText mEtStudentId;

    @BindView(R.id.selectLanguage)
    @Nullable
    Spinner mSelectLanguage;

    @BindView(R.id.selectSet)
    @Nullable
    Spinner mSelectSet;

    ArrayAdapter languageAdapter;
    ArrayAdapter selectSetAdapter;

    /**
     * Index 0 always holds the "Select Language" placeholder. The real languages follow it, and
     * the selection listener maps the placeholder back to an empty choice.
     */
    List<String> languageList = new ArrayList<>();
    List<String> setList = new ArrayList<>();

    ArrayAdapter selectStudentAdapter;
    List<String> selectStudentList = new ArrayList<>();
    /**
     * Parallel to selectStudentList but without its placeholder, so the student at spinner
     * position p has its id at index p-1.
     */
    List<String> selectStudentListId = new ArrayList<>();
    /**
     * An empty string means nothing is chosen. Both values go into the bundle that addFragment
     * builds for the next screen.
     */
    String selectedLanguage = "", selectedSet = "";

    /**
     * Resolved from studentAadhar when Start is pressed. It keys the student punch record, so it
     * is also saved across recreation for the camera round trip.
     */
    String studentId = "";
    String studentBlock = "";

    /**
     * Read from the arguments. Its user_id, a_id and a_qp_code key every DataManager query here.
     * It stays null without arguments, and each query sits in a try block that catches the
     * resulting failure.
     */
    AssessmentModel assessmentModel;

    @BindView(R.id.selectStudent_spinner)
    @Nullable
    RDSearchableSpinner selectStudent_spinner;
    String selectedStudent = "", selectedStudentId = "";

    /**
     * Camera output targets. launchCamera sets each one before starting the camera, and
     * onActivityResult needs the matching one to be non-null.
     */
    File studentStartImageFile;
    File assessorStartImageFile;
    File assessorStopImageFile;

    private static final int REQUEST_LOCATION = 10;
    /**
     * Request codes that tell the three camera shots apart in onActivityResult. REQUEST_LOCATION
     * marks the return from location settings.
     */
    private static final int ASS_START_CAMERA_IMAGE = 100, ASS_STOP_CAMERA_IMAGE = 200, STUDENT_START_CAMERA_IMAGE = 300;
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * lat and lng are filled by getLocation. strDate is set each time a camera result arrives. All
     * three are drawn onto the photo and stored in the punch record.
     */
    String lat = "", lng = "", strDate = "";

    @BindView(R.id.studentAadharLayout)
    LinearLayout studentAadharLayout;

    /**
     * Stays empty until phone-state permission is granted. drawTextToBitmap then skips the fourth
     * text line.
     */
    private String imeiNumber = "";
    /**
     * Last four characters of the selected student's stored value. onResume reuses it to refill
     * the masked field.
     */
    String studentAadharFourDigit = "";

    private String studentAadhar = "";

    /**
     * Needs an attached context, because getContext is null before onAttach. Later calls return
     * the cached component.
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
        return R.layout.fragment_attempt_theory;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs first so mDataManager is ready before onResume and setOnData use it.
        getActivityComponent().inject(this);
        ((AttemptMainActivity) getActivity()).setOnBackClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app can outlive this screen, so the shot's file, kind and student are kept
        // across it.
        if (savedInstanceState != null) {
            studentStartImageFile = (File) savedInstanceState.getSerializable("studentStartImageFile");
            assessorStartImageFile = (File) savedInstanceState.getSerializable("assessorStartImageFile");
            assessorStopImageFile = (File) savedInstanceState.getSerializable("assessorStopImageFile");
            whichChooseFile = savedInstanceState.getInt("whichChooseFile");
            studentId = savedInstanceState.getString("studentId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putSerializable("studentStartImageFile", studentStartImageFile);
        outState.putSerializable("assessorStartImageFile", assessorStartImageFile);
        outState.putSerializable("assessorStopImageFile", assessorStopImageFile);
        outState.putInt("whichChooseFile", whichChooseFile);
        outState.putString("studentId", studentId);
    }

    @Override
    public void getArgs() {
        if (getArguments() != null) {
            // Uses the same key under which addFragment passes the model on to the next screen.
            assessmentModel = (AssessmentModel) getArguments().getSerializable("AttemptTheoryFragment");
        }
    }

    @Override
    public void init() {
        // Binds the views to fragmentView. Fields marked @Nullable stay null if the layout lacks
        // those views.
        ButterKnife.bind(this,fragmentView);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AttemptMainActivity) getActivity()).setOnBackClickListener(this);
        try {
            // Picks the panel from the stored assessor record. If the assessor punched in but not
            // out and this fragment is the only back-stack entry, the student panel shows with the
            // attempt count. If a punch-out time exists, the assessor panel shows with Start and
            // Stop hidden. With no record, the layout defaults stay.
            if(mDataManager.isExistAssessorPunching(assessmentModel.user_id, assessmentModel.a_id, "Theory")) {
                PunchingModel assessorPunch = mDataManager.getAssessorPunching(assessmentModel.user_id, assessmentModel.a_id, "Theory");
                // When another fragment is stacked on top, the back-stack count is above 1 and the
                // panels are left unchanged.
                if(TextUtils.isEmpty(assessorPunch.punch_out_time) && getFragmentManager().getBackStackEntryCount() == 1) {
                    (mAssessorLayout).setVisibility(View.GONE);
                    (mStudentLayout).setVisibility(View.VISIBLE);
                    txtStartStop.setText("Stop your assessment or attempt for another student");
                    (mEtStudentId).setError(null);
                    (mEtStudentId).setText("");
                    // The count is the number of student punch rows for this user and assessment,
                    // shown like "3 Students".
                    tvStudentCount.setText(mDataManager.getAllPunchingList(assessmentModel.user_id,assessmentModel.a_id).size()+" Students");
                    studentCountLayout.setVisibility(View.VISIBLE);
                } else if(!TextUtils.isEmpty(assessorPunch.punch_out_time)) {
                    (mAssessorLayout).setVisibility(View.VISIBLE);
                    (mStudentLayout).setVisibility(View.GONE);
                    studentCountLayout.setVisibility(View.GONE);
                    mBtnAssessorStart.setVisibility(View.GONE);
                    mBtnAssessorStop.setVisibility(View.GONE);
                    txtStartStop.setText("Assessment Attempted");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // All five permissions must be granted before location and device id are read. If GPS
        // cannot supply a location, the user is prompted to open location settings.
        if (checkForPermissions()) {
            if (!getLocation()) {
                showLocationAlertDialog();
            }
            TelephonyManager telephonyManager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
            // If phone-state permission is missing, this returns early, which also skips the
            // masked-field refill below.
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Reading the device id needs READ_PHONE_STATE, which the check above guarantees.
            imeiNumber = telephonyManager.getDeviceId();
        } else {
            // The user's answer arrives in onRequestPermissionsResult, which reads the device id
            // if everything is granted.
            requestForPermissions();
        }

        // Shows the masked value again from the kept last four characters whenever the screen
        // resumes.
        if(AppUtil.isNonEmptyStr(studentAadharFourDigit))
            (mEtStudentId).setText("########"+studentAadharFourDigit);
    }

    @Override
    public void setClickOnListener() {
        // The fragment handles every click itself, and onClick dispatches on the view id.
        mBtnStart.setOnClickListener(this);
        mBtnAssessorStart.setOnClickListener(this);
        mBtnAssessorStop.setOnClickListener(this);
        mBtnAssessorNext.setOnClickListener(this);
        studentCountLayout.setOnClickListener(this);
    }

    @Override
    public void setOnData() {
        languageList.add("Select Language");
        try {
            // If the lookup fails, the spinner offers only the placeholder.
            languageList.addAll(mDataManager.getLanguages(assessmentModel.user_id, assessmentModel.a_qp_code));
        } catch (Exception e) {
            e.printStackTrace();
        }

        languageAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, languageList);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        (mSelectLanguage).setAdapter(languageAdapter);
        (mSelectLanguage).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The comparison ignores case, so "Select language" matches the "Select Language"
                // placeholder. The spinner's initial position is that placeholder, so this branch
                // runs without touching the set adapter.
                if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Select language")) {
                    selectedLanguage = "";
                } else {
                    selectedLanguage = parent.getItemAtPosition(position).toString();

                    // Choosing a language clears the chosen set and reloads the sets for that
                    // language. The reload runs the three-argument getSets after the placeholder
                    // is re-added at index 0.
                    selectedSet = "";
                    (setList).clear();
                    setList.add("Select Set");
                    (mSelectSet).setSelection(0);
                    try {
                        setList.addAll(mDataManager.getSets(assessmentModel.user_id, assessmentModel.a_qp_code, selectedLanguage));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // selectSetAdapter is assigned further down in setOnData, and this call
                    // refreshes the set spinner with the reloaded list.
                    selectSetAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        (setList).add("Select Set");
        try {
            // Before any language is picked, the sets come from the two-argument getSets, which
            // takes no language.
            setList.addAll(mDataManager.getSets(assessmentModel.user_id, assessmentModel.a_qp_code));
        } catch (Exception e) {
            e.printStackTrace();
        }

        selectSetAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, setList);
        selectSetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        (mSelectSet).setAdapter(selectSetAdapter);
        (mSelectSet).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder maps to an empty set, which is what gets passed on if nothing is
                // chosen.
                if(parent.getItemAtPosition(position).toString().equalsIgnoreCase("Select Set")) {
                    selectedSet = "";
                } else {
                    selectedSet = parent.getItemAtPosition(position).toString();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /* for students */
        selectStudentList.clear();
        // Both lists are cleared so that running setOnData again does not duplicate the entries.
        selectStudentListId.clear();
        selectStudentList.add("Select Student");
        try {
            // The names and the ids must come back in the same order, or the position-1 mapping in
            // the click listener would pair a name with the wrong id.
            selectStudentList.addAll(mDataManager.getStudentStringList(assessmentModel.user_id, assessmentModel.a_id));
            selectStudentListId.addAll(mDataManager.getStudentStringListById(assessmentModel.user_id, assessmentModel.a_id));

        } catch (Exception e) {
            e.printStackTrace();
        }

        (selectStudent_spinner).setItems(selectStudentList.toArray(new String[selectStudentList.size()]));
        (selectStudent_spinner).select(0);
        (selectStudent_spinner).setTitle("Select Item");
        (selectStudent_spinner).setExpandTint(R.color.md_blue_50);
        (selectStudent_spinner).setOnItemClickListener(new RDSearchableSpinner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Choosing the placeholder clears the student, the id and the field, so Start then
                // toasts "Select student!".
                if (selectStudentList.get(position).equalsIgnoreCase("Select Student")) {
                    selectedStudent = "";
                    (mEtStudentId).setText("");
                    selectedStudentId = "";
                } else {
                    (studentAadharLayout).setVisibility(View.VISIBLE);
                    // Position 0 is the placeholder, so for example position 3 reads the id at
                    // index 2.
                    if(position > 0)
                        selectedStudentId = selectStudentListId.get(position-1);
                    try {
                        studentAadhar = (mDataManager.getAadharById(assessmentModel.user_id, assessmentModel.a_id, selectedStudentId));
                        // Keeps the last four characters, for example "12345678" gives "5678". A
                        // value shorter than four gives "" and the field is cleared.
                        studentAadharFourDigit = studentAadhar.length() >= 4 ? studentAadhar.substring(studentAadhar.length() - 4) : "";

                        if(AppUtil.isNonEmptyStr(studentAadharFourDigit))
                            (mEtStudentId).setText("########"+studentAadharFourDigit);
                        else
                            (mEtStudentId).setText("");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public String headerViewTitle() {
        return getString(R.string.attempt_theory);
    }

    /**
     * Returns true only when a student id is chosen and the field has text. Otherwise it toasts
     * the first missing item and returns false.
     */
    private boolean recordFieldError() {
        if (AppUtil.isEmptyStr(selectedStudentId)) {
            Toast.makeText(getActivity(), "Select student", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (AppUtil.isEmptyStr((mEtStudentId).getText().toString())) {
            Toast.makeText(getActivity(), "Student Aadhar is Required.", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.studentCountLayout:
                // Compares the displayed text, so the list opens only when the label is not "0
                // Students".
                if(tvStudentCount.getText().toString().equalsIgnoreCase("0 Students")){
                    Toast.makeText(getActivity(), "No student attempted this assessment!", Toast.LENGTH_SHORT).show();
                } else {
                    TheoryAttemptedStudentsFragment theoryAttemptedStudentsFragment = new TheoryAttemptedStudentsFragment();
                    addFragment(theoryAttemptedStudentsFragment, "TheoryAttemptedStudentsFragment");
                }
                break;
            case R.id.btnAssessorStart:
                // Start and Stop run only when the device clock is set automatically, because the
                // punch times come from that clock. Otherwise the date-settings dialog opens.
                if (AppUtil.isTimeAutomatic(getActivity())){
                    if (checkForPermissions()) {
                        try {
                            // An assessor can punch in only when the stored assessment has
                            // trainingStatus equal to "true", ignoring case.
                            AssessmentModel info = mDataManager.getAssessment(assessmentModel.user_id, assessmentModel.a_id);

                            if(AppUtil.isNonEmptyStr(info.trainingStatus) && info.trainingStatus.equalsIgnoreCase("true")) {
                                showImageAlertDialog(2);
                            } else {
                                Toast.makeText(getActivity(), "Please fill training details for start assessment!", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        requestForPermissions();
                    }
                } else {
                    AppUtil.openDateSettingDialog(getActivity());
                }

                break;
            case R.id.btnAssessorStop:
                if (AppUtil.isTimeAutomatic(getActivity())) {
                    if (checkForPermissions()) {
                        // Stop needs no stored-data check, only automatic time and permissions.
                        showImageAlertDialog(3);
                    } else {
                        requestForPermissions();
                    }
                } else {
                    AppUtil.openDateSettingDialog(getActivity());
                }
                break;
            case R.id.btnAssessorNext:
                try {
                    // Refreshes the count before showing the student panel, using the same query
                    // as onResume.
                    tvStudentCount.setText(mDataManager.getAllPunchingList(assessmentModel.user_id, assessmentModel.a_id).size()+" Students");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                (mStudentLayout).setVisibility(View.VISIBLE);
                (mAssessorLayout).setVisibility(View.GONE);
                studentCountLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btnStart:
                if (AppUtil.isTimeAutomatic(getActivity())) {
                    try {
                        // studentAadhar is set by the spinner selection. If it is empty, studentId
                        // and studentBlock keep earlier values, which may have been restored from
                        // saved state.
                        if(AppUtil.isNonEmptyStr(studentAadhar)) {
                            studentId = mDataManager.getStudentOnAdhar(assessmentModel.user_id, studentAadhar, assessmentModel.a_id).student_id;
                            studentBlock = mDataManager.getStudentOnAdhar(assessmentModel.user_id, studentAadhar, assessmentModel.a_id).isStudentBlock;
                        }

                        // A student flagged "Block" gets an alert, and none of the other checks
                        // run.
                        if(AppUtil.isNonEmptyStr(studentBlock) && studentBlock.equalsIgnoreCase("Block")) {
                            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                            builder.setCancelable(true);
                            builder.setTitle("Alert");
                            builder.setMessage("your login has been blocked due to unfaire practices");
                            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                            builder.create().show();
                        } else {
                            // The checks run in this order: a student is chosen, the id was
                            // resolved, the permissions are granted, the field has text, and no
                            // punch exists yet. Only then does the photo dialog open with kind 1.
                            if(AppUtil.isEmptyStr(selectedStudentId)) {
                                Toast toast = Toast.makeText(getActivity(), "Select student!", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            } else if (AppUtil.isNonEmptyStr(studentId)) {
                                if(checkForPermissions()) {
                                    if(recordFieldError()) {
                                        try {
                                            // This is the first duplicate check. The record writer
                                            // checks again before it inserts.
                                            if(mDataManager.isExistPunching(assessmentModel.user_id, assessmentModel.a_id, studentId)) {
                                                Toast.makeText(getActivity(), "Assessment for this student is already submitted!", Toast.LENGTH_SHORT).show();
                                            } else {
                                                showImageAlertDialog(1);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    requestForPermissions();
                                }
                            } else {
                                Toast toast = Toast.makeText(getActivity(), "Aadhar does not exist!", Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    AppUtil.openDateSettingDialog(getActivity());
                }
                break;
        }
    }

    /**
     * Kind 1 asks for a student photo and kinds 2 and 3 ask for an assessor photo. Any other value
     * gives an empty message, and launchCamera then starts nothing because it only matches 1 to 3.
     */
    private void showImageAlertDialog(final int whichMessage)
    {
        String message = "";
        if(whichMessage == 1)
            message = "Please Click picture of Student";
        else if(whichMessage == 2 || whichMessage == 3)
            message = "Please Click picture of Assessor";

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCancelable(true);
        builder.setMessage(message);
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog,int which) {
                alertDialog.dismiss();
                // whichChooseFile is set before the camera starts, so it is saved with the state
                // and ready when the result is processed.
                whichChooseFile = whichMessage;
                launchCamera(whichMessage);
            }

        });

        builder.show();
    }

    /**
     * Builds a path of the form Pictures/<app name>/IMG_yyyyMMdd_HHmmss.jpg and starts the capture
     * for the requested kind. From Marshmallow on, the output is a FileProvider content URI, whose
     * authority must match the provider the app declares. Earlier versions pass a plain file URI.
     */
    public void launchCamera(int whichImage){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent cap_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            // mkdirs failing does not stop the flow here. The camera app then reports the failed
            // write through its result.
            if (!imgFile.exists()) {
                try{
                    imgFile.mkdirs();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            // The name has one-second resolution, so two captures in the same second share a file
            // name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File f = new File(imgFile.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            // The URI points to the same path as f, which is the file the result handlers later
            // read.
            cap_intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),"com.altenor.studentassessment.provider",new File(imgFile.getPath() + File.separator + "IMG_" + timeStamp + ".jpg")));

            cap_intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            // The target file is stored before startActivityForResult so the result handler can
            // find it, including after recreation through the saved state.
            if (whichImage == 1) {
                studentStartImageFile = f;
                startActivityForResult(cap_intent, STUDENT_START_CAMERA_IMAGE);
            } else if (whichImage == 2) {
                assessorStartImageFile = f;
                startActivityForResult(cap_intent, ASS_START_CAMERA_IMAGE);
            } else if (whichImage == 3) {
                assessorStopImageFile = f;
                startActivityForResult(cap_intent, ASS_STOP_CAMERA_IMAGE);
            }
        } else {
            Intent cap_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!imgFile.exists()) {
                try{
                    imgFile.mkdirs();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
            SimpleDateFormat timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss");
            File f = new File(imgFile.getPath() + File.separator + "IMG_" + timeStamp.format(new Date()) + ".jpg");
            // Before Marshmallow no content provider is needed, so the file URI is passed
            // directly.
            cap_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
            cap_intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            if (whichImage == 1) {
                studentStartImageFile = f;
                startActivityForResult(cap_intent, STUDENT_START_CAMERA_IMAGE);
            } else if (whichImage == 2) {
                assessorStartImageFile = f;
                startActivityForResult(cap_intent, ASS_START_CAMERA_IMAGE);
            } else if (whichImage == 3) {
                assessorStopImageFile = f;
                startActivityForResult(cap_intent, ASS_STOP_CAMERA_IMAGE);
            }
        }
    }

    /**
     * Returns true only when all five permissions are granted. Each camera flow and the device-id
     * read depend on this.
     */
    public boolean checkForPermissions() {
        int isWriteExternalStorage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int isCamera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int readExternalStorage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int accessFineLocation = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int readPhoneState = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);

        return isWriteExternalStorage == PackageManager.PERMISSION_GRANTED &&
                isCamera == PackageManager.PERMISSION_GRANTED &&
                readExternalStorage == PackageManager.PERMISSION_GRANTED &&
                accessFineLocation == PackageManager.PERMISSION_GRANTED &&
                readPhoneState == PackageManager.PERMISSION_GRANTED;
    }

    public void requestForPermissions() {
        // The explanation dialog appears only when the system asks for a rationale for every one
        // of the five permissions. Otherwise the request goes out directly. Below Marshmallow no
        // request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.CAMERA)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.READ_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.READ_PHONE_STATE))
        {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
            builder.setCancelable(true);
            builder.setTitle("Permission necessary");
            builder.setMessage("Please provide these permissions!!!");
            builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST);
                    }
                }
            });
            builder.create().show();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The timestamp is taken when the result arrives and is formatted as MM-dd-yyyy HH:mm:ss
        // at a fixed +05:30 offset, whatever the device's zone is. It is kept in strDate because
        // the async task reads it later.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat formattedDate = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        formattedDate.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        strDate = formattedDate.format(c.getTime());
        // Each camera branch needs its own request code, RESULT_OK, and a non-null target file.
        if(requestCode == STUDENT_START_CAMERA_IMAGE && resultCode == RESULT_OK && studentStartImageFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop on, the photo is compressed into <external
                // storage>/<package>/media/images, and the stamping and record writing then happen
                // in onPostExecute. Below Lollipop the same work runs inline.
                new ImageCompressionAsyncTask(getActivity()).execute(studentStartImageFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+getActivity().getPackageName()+"/media/images");
            } else {
                // Corrects the orientation, draws the time, location and id, and saves the result
                // under the camera file's name in the Pictures app folder.
                Bitmap bitmap = drawTextToBitmap(getImageOrientation(studentStartImageFile.getPath()), strDate, lat, lng, imeiNumber);
                File file = new File(saveImage(bitmap, studentStartImageFile.getName()));

                try {
                    // A student gets at most one punch row per assessment. The punch-out fields
                    // are set to empty strings rather than left null.
                    if (!mDataManager.isExistPunching(assessmentModel.user_id, assessmentModel.a_id, studentId)) {
                        PunchingModel info = new PunchingModel();
                        info.user_id = assessmentModel.user_id;
                        info.a_id = assessmentModel.a_id;
                        info.student_id = studentId;
                        info.punch_in_time = strDate;
                        info.punch_in_latitude = lat;
                        info.punch_in_longitude = lng;
                        info.punch_in_image = file.getPath();
                        info.punch_out_time = "";
                        info.punch_out_latitude = "";
                        info.punch_out_longitude = "";
                        info.punch_out_image = "";
                        info.device_imei_number = imeiNumber;

                        mDataManager.addPunching(info);

                        // Opens the instructions screen carrying the student id, language, set and
                        // device id.
                        InstructionsFragment instructionsFragment = new InstructionsFragment();
                        addFragment(instructionsFragment, "InstructionsFragment");
                    } else {
                        Toast.makeText(getActivity(), "Assessment for this student is already submitted!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == ASS_START_CAMERA_IMAGE && resultCode == RESULT_OK && assessorStartImageFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                new ImageCompressionAsyncTask(getActivity()).execute(assessorStartImageFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+getActivity().getPackageName()+"/media/images");
            } else {
                Bitmap bitmap = drawTextToBitmap(getImageOrientation(assessorStartImageFile.getPath()), strDate, lat, lng, imeiNumber);
                File file = new File(saveImage(bitmap, assessorStartImageFile.getName()));

                String Total = null;
                try {
                    // If the count query fails, Total stays null and is then shown as "0".
                    Total = String.valueOf(mDataManager.getAttemptedTheoryAssessmentCount(assessmentModel.user_id, assessmentModel.a_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Total = TextUtils.isEmpty(Total)?"0":Total;
                tvStudentCount.setText(Total + " Students");

                (mStudentLayout).setVisibility(View.VISIBLE);
                (mAssessorLayout).setVisibility(View.GONE);
                studentCountLayout.setVisibility(View.VISIBLE);

                try {
                    PunchingModel assessorPunch = new PunchingModel();
                    assessorPunch.assessmentType = "Theory";
                    assessorPunch.a_id = assessmentModel.a_id;
                    assessorPunch.user_id = assessmentModel.user_id;
                    assessorPunch.punch_in_image = file.getPath();
                    assessorPunch.punch_in_latitude = lat;
                    assessorPunch.punch_in_longitude = lng;
                    assessorPunch.punch_in_time = strDate;
                    assessorPunch.device_imei_number = imeiNumber;

                    // Punching in again replaces the existing assessor record. Otherwise a new one
                    // is added.
                    if(mDataManager.isExistAssessorPunching(assessorPunch.user_id, assessorPunch.a_id, assessorPunch.assessmentType)) {
                        mDataManager.updateAssessorPunching(assessorPunch);
                    } else {
                        mDataManager.addAssessorPunching(assessorPunch);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == ASS_STOP_CAMERA_IMAGE && resultCode == RESULT_OK && assessorStopImageFile != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                new ImageCompressionAsyncTask(getActivity()).execute(assessorStopImageFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+getActivity().getPackageName()+"/media/images");
            } else {
                Bitmap bitmap = drawTextToBitmap(getImageOrientation(assessorStopImageFile.getPath()), strDate, lat, lng, imeiNumber);
                File file = new File(saveImage(bitmap, assessorStopImageFile.getName()));

                try {
                    PunchingModel assessorPunch = new PunchingModel();
                    assessorPunch.assessmentType = "Theory";
                    assessorPunch.a_id = assessmentModel.a_id;
                    assessorPunch.user_id = assessmentModel.user_id;
                    assessorPunch.punch_out_image = file.getPath();
                    assessorPunch.punch_out_latitude = lat;
                    assessorPunch.punch_out_longitude = lng;
                    assessorPunch.punch_out_time = strDate;
                    assessorPunch.device_imei_number = imeiNumber;

                    if(mDataManager.isExistAssessorPunching(assessorPunch.user_id, assessorPunch.a_id, assessorPunch.assessmentType)) {
                        // The punch-in time, place and photo are copied from the stored record, so
                        // the update keeps them next to the new punch-out values.
                        PunchingModel assessorPunching = mDataManager.getAssessorPunching(assessorPunch.user_id, assessorPunch.a_id, assessorPunch.assessmentType);
                        assessorPunch.punch_in_time = assessorPunching.punch_in_time;
                        assessorPunch.punch_in_latitude = assessorPunching.punch_in_latitude;
                        assessorPunch.punch_in_longitude = assessorPunching.punch_in_longitude;
                        assessorPunch.punch_in_image = assessorPunching.punch_in_image;
                        mDataManager.updateAssessorPunching(assessorPunch);
                    } else {
                        mDataManager.addAssessorPunching(assessorPunch);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Finishing the activity ends the assessment after the punch-out is written.
                getActivity().finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_LOCATION){
            getLocation();
        } else if(resultCode == RESULT_CANCELED && intent != null){
            Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // Every permission starts as granted, so only the results actually returned can
                // deny one.
                Map<String, Integer> permissionMap = new HashMap<>();
                permissionMap.put(Manifest.permission.CAMERA,PackageManager.PERMISSION_GRANTED);
                permissionMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
                permissionMap.put(Manifest.permission.READ_EXTERNAL_STORAGE,PackageManager.PERMISSION_GRANTED);
                permissionMap.put(Manifest.permission.ACCESS_FINE_LOCATION,PackageManager.PERMISSION_GRANTED);
                permissionMap.put(Manifest.permission.READ_PHONE_STATE,PackageManager.PERMISSION_GRANTED);
                // permissions and grantResults are parallel arrays. An empty grantResults means
                // the request was interrupted, so nothing is evaluated. Entries missing from the
                // result keep the preset PERMISSION_GRANTED.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++)
                        permissionMap.put(permissions[i], grantResults[i]);

                    if (permissionMap.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && permissionMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && permissionMap.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && permissionMap.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && permissionMap.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                    {
                        // Same device-id read as in onResume. It runs only when all five
                        // permissions ended up granted.
                        TelephonyManager telephonyManager = (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        imeiNumber = telephonyManager.getDeviceId();
                    }
                }
            }
        }
    }

    /**
     * Both buttons share okListener, which can tell them apart through the which argument it
     * receives.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    /**
     * Yes opens this app's details page in system settings, and Cancel finishes the activity.
     */
    private void explain(String msg){
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
        dialog.setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getActivity().getPackageName(), null));
                        // The settings screen is started with FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        getActivity().finish();
                    }
                });
        dialog.show();
    }

    /**
     * An inner class, so onPostExecute reads the fragment's current whichChooseFile, strDate, lat,
     * lng, imeiNumber and studentId as they are when the task finishes.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... args) {

            String filePath = "";
            try {
                // Any exception leaves filePath empty, and the check in onPostExecute then stops
                // the write.
                filePath = SiliCompressor.with(mContext).compress(args[0], new File(args[1]),true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;

        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            // The compressed intermediate file is stamped and saved to the Pictures app folder
            // under its own name, then deleted. Only the stamped copy's path is stored.
            File imageFile = new File(compressedFilePath);
            Bitmap bitmap = drawTextToBitmap(getImageOrientation(imageFile.getPath()), strDate, lat, lng, imeiNumber);
            File file = new File(saveImage(bitmap, imageFile.getName()));
            if (imageFile.exists()) {
                imageFile.delete();
            }
            // An empty path means the photo could not be compressed, stamped or saved, so no punch
            // is written.
            if (file.getPath().isEmpty()) {
                Toast.makeText(mContext, "Photo not saved, please take it again", Toast.LENGTH_SHORT).show();
                return;
            }

            // The saved shot kind, not the request code, decides which record is written. Any
            // value other than 1 to 3 writes nothing.
            switch (whichChooseFile) {
                case 1: //Student START
                {
                    try {
                        // Same duplicate guard and record layout as the pre-Lollipop student path
                        // in onActivityResult.
                        if (!mDataManager.isExistPunching(assessmentModel.user_id, assessmentModel.a_id, studentId)) {
                            PunchingModel info = new PunchingModel();
                            info.user_id = assessmentModel.user_id;
                            info.a_id = assessmentModel.a_id;
                            info.student_id = studentId;
                            info.punch_in_time = strDate;
                            info.punch_in_latitude = lat;
                            info.punch_in_longitude = lng;
                            info.punch_in_image = file.getPath();
                            info.punch_out_time = "";
                            info.punch_out_latitude = "";
                            info.punch_out_longitude = "";
                            info.punch_out_image = "";
                            info.device_imei_number = imeiNumber;

                            mDataManager.addPunching(info);

                            InstructionsFragment instructionsFragment = new InstructionsFragment();
                            addFragment(instructionsFragment, "InstructionsFragment");
                        } else {
                            Toast.makeText(getActivity(), "Assessment for this student is already submitted!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
                case 2: //Assessor START
                {
                    String Total = null;
                    try {
                        Total = String.valueOf(mDataManager.getAttemptedTheoryAssessmentCount(assessmentModel.user_id, assessmentModel.a_id));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A failed count leaves Total null, which is shown as "0".
                    Total = TextUtils.isEmpty(Total) ? "0" : Total;
                    tvStudentCount.setText(Total + " Students");

                    (mStudentLayout).setVisibility(View.VISIBLE);
                    (mAssessorLayout).setVisibility(View.GONE);
                    studentCountLayout.setVisibility(View.VISIBLE);

                    try {
                        PunchingModel assessorPunch = new PunchingModel();
                        assessorPunch.assessmentType = "Theory";
                        assessorPunch.a_id = assessmentModel.a_id;
                        assessorPunch.user_id = assessmentModel.user_id;
                        assessorPunch.punch_in_image = file.getPath();
                        assessorPunch.punch_in_latitude = lat;
                        assessorPunch.punch_in_longitude = lng;
                        assessorPunch.punch_in_time = strDate;
                        assessorPunch.device_imei_number = imeiNumber;

                        // As in the inline path, a repeat punch-in replaces the stored assessor
                        // record.
                        if (mDataManager.isExistAssessorPunching(assessorPunch.user_id, assessorPunch.a_id, assessorPunch.assessmentType)) {
                            mDataManager.updateAssessorPunching(assessorPunch);
                        } else {
                            mDataManager.addAssessorPunching(assessorPunch);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
                case 3: // Assessor STOP
                    try {
                        PunchingModel assessorPunch = new PunchingModel();
                        assessorPunch.assessmentType = "Theory";
                        assessorPunch.a_id = assessmentModel.a_id;
                        assessorPunch.user_id = assessmentModel.user_id;
                        assessorPunch.punch_out_image = file.getPath();
                        assessorPunch.punch_out_latitude = lat;
                        assessorPunch.punch_out_longitude = lng;
                        assessorPunch.punch_out_time = strDate;
                        assessorPunch.device_imei_number = imeiNumber;

                        if (mDataManager.isExistAssessorPunching(assessorPunch.user_id, assessorPunch.a_id, assessorPunch.assessmentType)) {
                            // Keeps the stored punch-in values so that the update does not clear
                            // them.
                            PunchingModel assessorPunching = mDataManager.getAssessorPunching(assessorPunch.user_id, assessorPunch.a_id, assessorPunch.assessmentType);
                            assessorPunch.punch_in_time = assessorPunching.punch_in_time;
                            assessorPunch.punch_in_latitude = assessorPunching.punch_in_latitude;
                            assessorPunch.punch_in_longitude = assessorPunching.punch_in_longitude;
                            assessorPunch.punch_in_image = assessorPunching.punch_in_image;
                            mDataManager.updateAssessorPunching(assessorPunch);
                        } else {
                            mDataManager.addAssessorPunching(assessorPunch);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // After the punch-out, the activity closes.
                    getActivity().finish();
                    break;
            }
        }
    }

    /**
     * Passes the student id, language, set, device id and model to the next fragment. The fragment
     * is added on top of this one rather than replacing it, so this screen stays underneath. The
     * back-stack entry is always named "InstructionsFragment", whatever tag is given.
     */
    private void addFragment(Fragment fragment, String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("sId", studentId);
        bundle.putString("language", selectedLanguage);
        bundle.putString("set", selectedSet);
        bundle.putString("imeiNumber", imeiNumber);
        bundle.putSerializable("AttemptTheoryFragment", assessmentModel);
        fragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayout, fragment, tag)
                .addToBackStack("InstructionsFragment")
                .commit();
    }

    /**
     * Returns true and fills lat and lng only when GPSTracker reports that it can get a location.
     * Otherwise it returns false and leaves the previous strings unchanged.
     */
    private boolean getLocation() {
        boolean canGetLocation = false;
        GPSTracker gps;
        gps = new GPSTracker(getActivity());

        // check if GPS enabled
        if (gps.isCanGetLocation()) {

            double latitude = gps.getLatitude();
            double longitude = gps.getLongitude();
            this.lat = String.valueOf(latitude);
            this.lng = String.valueOf(longitude);
            canGetLocation = true;
        }
        return canGetLocation;
    }

    /**
     * OK opens the location settings with REQUEST_LOCATION, so onActivityResult re-reads the
     * position on return. CANCEL only closes the dialog.
     */
    private void showLocationAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final AlertDialog alertDialog = builder.create();
        builder.setTitle("Enable Location");
        builder.setMessage("Your Location Setting is set to Off.Please Enable your Location.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION);
                alertDialog.dismiss();
            }
        });

        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Handles the back press. With the student panel visible and the assessor still punched in, an
     * open attempted-students list is popped. With no list open, the assessor panel returns
     * showing Stop and Next. After a punch-out, or from the assessor panel, the activity finishes.
     * With no assessor record, nothing happens.
     */
    @Override
    public void doBack() {
        if((mStudentLayout).getVisibility() == View.VISIBLE) {
            try {
                if(mDataManager.isExistAssessorPunching(assessmentModel.user_id, assessmentModel.a_id, "Theory")) {
                    PunchingModel assessorPunch = mDataManager.getAssessorPunching(assessmentModel.user_id, assessmentModel.a_id, "Theory");
                    if(TextUtils.isEmpty(assessorPunch.punch_out_time)) {
                        TheoryAttemptedStudentsFragment theoryAttemptedStudentsFragment = (TheoryAttemptedStudentsFragment) getFragmentManager().findFragmentByTag("TheoryAttemptedStudentsFragment");
                        if(theoryAttemptedStudentsFragment != null && theoryAttemptedStudentsFragment.isVisible()) {
                            ((AttemptMainActivity) getActivity()).onBackClickListener = null;
                            getActivity().onBackPressed();
                            ((AttemptMainActivity) getActivity()).setOnBackClickListener(this);
                        } else {
                            (mAssessorLayout).setVisibility(View.GONE);
                            mBtnAssessorStart.setVisibility(View.GONE);
                            mBtnAssessorStop.setVisibility(View.VISIBLE);
                            mBtnAssessorNext.setVisibility(View.VISIBLE);
                            txtStartStop.setText("Stop your assessment or attempt for another student");
                            (mAssessorLayout).setVisibility(View.VISIBLE);
                            (mStudentLayout).setVisibility(View.GONE);
                            studentCountLayout.setVisibility(View.GONE);
                        }
                    } else {
                        getActivity().finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            getActivity().finish();
        }
    }

    /**
     * Copies the bitmap into a mutable one and draws red 30-pixel text at x = 10. The date,
     * latitude, longitude and, if present, device id sit on baselines 30, 65, 100 and 135, which
     * are 35 pixels apart. Returns null if anything throws, for example when originalBitmap is
     * null.
     */
    public Bitmap drawTextToBitmap(Bitmap originalBitmap, String strDate, String strLatitude, String StrLongitude, String imeiNumber) {
        try {
            Bitmap.Config bitmapConfig = originalBitmap.getConfig();
            // A null config falls back to ARGB_8888.
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are immutable,
            // so we need to convert it to mutable one
            Bitmap bitmap = originalBitmap.copy(bitmapConfig, true);

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            // text size in pixels
            paint.setTextSize(30);

            int x = 10;

            Rect bounds = new Rect();
            paint.getTextBounds(strDate, 0, strDate.length(), bounds);
            canvas.drawText(strDate, x, 30, paint);
            canvas.drawText(strLatitude, x, 65, paint);
            canvas.drawText(StrLongitude, x, 100, paint);
            if(AppUtil.isNonEmptyStr(imeiNumber))
                canvas.drawText(imeiNumber, x, 135, paint);

            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes a JPEG at quality 80 to Pictures/<app name>/<image_name>, replacing any existing
     * file. It returns the path only if compress returned normally. If the write fails, it returns
     * "", which the async task treats as a failed save.
     */
    private String saveImage(Bitmap finalBitmap, String image_name) {
        String imagePath = "";
        File imgFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!imgFile.exists()) {
            try{
                imgFile.mkdirs();
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        File file = new File(imgFile.getPath() + File.separator  + image_name);
        if (file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            // The path is set only after compress returns normally, so an exception during the
            // write leaves "" as the result.
            imagePath = file.getPath();
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePath;
    }

    /**
     * Decodes the file and rotates it by the EXIF orientation tag, 90, 180 or 270 degrees. Any
     * other tag value returns the bitmap unchanged. If the EXIF read fails, the unrotated bitmap
     * is returned, and it is null when decoding fails.
     */
    private Bitmap getImageOrientation(String path) {
        Bitmap originBitmap = BitmapFactory.decodeFile(path);
        Bitmap rotatedBitmap = null;

        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(originBitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(originBitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(originBitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = originBitmap;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Covers the IOException path, where no switch case assigned a bitmap.
        if(rotatedBitmap == null)
            rotatedBitmap = originBitmap;

        return rotatedBitmap;
    }

    /**
     * Builds a new filtered bitmap rotated by angle. At 90 or 270 degrees the width and height
     * swap, for example 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
