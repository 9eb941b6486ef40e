/*
 * Runs the assessor's start and stop punches for a practical assessment. The screen shows Start,
 * Stop plus Enter, or a done state, chosen from the stored punch records. The assessor must hold
 * camera, storage, location and phone-state permissions and take a photo for each punch. When the
 * camera returns, the photo is rotated to match its EXIF orientation, stamped with time,
 * coordinates and device id, and saved as a JPEG. It is then written as a PunchingModel through
 * DataManager; on Lollipop and later this happens only after a background compression task. The
 * fields lat, lng, strDate, imeiNumber and whichChooseFile are shared by the UI callbacks and that
 * task, so they must be filled before a camera result is processed.
 */
package com.altenor.studentassessment.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatButton;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.ItemListActivity;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.PunchingModel;
import com.altenor.studentassessment.utils.AppUtil;
import com.altenor.studentassessment.utils.GPSTracker;
import com.altenor.studentassessment.utils.MyApplication;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Overrides the hooks that BaseFragment declares (layoutResource, getArgs, init,
 * setClickOnListener, headerViewTitle, setOnData) and acts as the click listener for its three
 * buttons.
 */
public class StartStopAssessmentFragment extends BaseFragment {

    /**
     * Filled by getActivityComponent().inject in onAttach, so it is null until the fragment is
     * attached.
     */
    @Inject
    DataManager mDataManager;
    @BindView(R.id.btnAssessorStart)
    AppCompatButton mBtnAssessorStart;
    @BindView(R.id.btnAssessorStop)
    AppCompatButton mBtnAssessorStop;
    @BindView(R.id.btnEnter)
    AppCompatButton btnEnter;
    @BindView(R.id.txt_startStop)
    TextView txt_startStop;
    @BindView(R.id.completed)
    ImageView completed;
    /**
     * Read from the arguments under the key "AttemptPracticalFragment". Its user_id and a_id key
     * every punch lookup and write, so the punch paths rely on getArgs having found it.
     */
    AssessmentModel assessmentModel;
    /**
     * The two camera request codes let onActivityResult tell a start photo from a stop photo.
     */
    private static final int ASS_START_CAMERA_IMAGE = 300;
    private static final int ASS_STOP_CAMERA_IMAGE = 400;
    /**
     * Each holds the file the camera was told to write for its punch kind. Both are saved and
     * restored so the path survives the fragment being recreated while the camera app is open.
     */
    File assessorStartImageFile, assessorStopImageFile;
    /**
     * lat and lng keep the last fix from getLocation and stay empty until a fix succeeds. strDate
     * is reset on every onActivityResult and then stamped onto the photo and the punch.
     */
    String lat = "", lng = "", strDate = "";
    private ActivityComponent activityComponent;
    /**
     * Matched in onRequestPermissionsResult; the code asks for all five permissions under this one
     * request.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Used when opening the system location settings; a RESULT_OK for this code makes the fragment
     * read the location again.
     */
    private static final int REQUEST_LOCATION = 10;

    /**
     * Stays empty unless phone-state access is granted; drawTextToBitmap then leaves out its
     * fourth stamp line.
     */
    private String imeiNumber = "";

    /**
     * Builds the Dagger component lazily, once per fragment instance, from an ActivityModule on
     * the current context plus the application's component. Later calls return the cached
     * instance.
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
        return R.layout.fragment_start_stop_assessment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection has to happen here so that mDataManager is set before onResume and onClick use
        // it.
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restores the values written by onSaveInstanceState; the keys must stay identical in both
        // methods.
        super.onCreate(savedInstanceState);
        // The camera app can outlive this screen, so the shot's file and kind are kept across it.
        if (savedInstanceState != null) {
            assessorStartImageFile = (File) savedInstanceState.getSerializable("assessorStartImageFile");
            assessorStopImageFile = (File) savedInstanceState.getSerializable("assessorStopImageFile");
            whichChooseFile = savedInstanceState.getInt("whichChooseFile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Also stores whichChooseFile, because the asynchronous compression path uses it, and not
        // the request code, to choose between a start and a stop punch.
        super.onSaveInstanceState(outState);
        outState.putSerializable("assessorStartImageFile", assessorStartImageFile);
        outState.putSerializable("assessorStopImageFile", assessorStopImageFile);
        outState.putInt("whichChooseFile", whichChooseFile);
    }

    @Override
    public void getArgs() {
        // With no arguments assessmentModel stays null, and onResume then skips the state refresh.
        if (getArguments() != null)
            assessmentModel = (AssessmentModel)
                    getArguments().getSerializable("AttemptPracticalFragment");
    }

    @Override
    public void init() {

    }


    @Override
    public void onResume() {
        // With all permissions held, this reads the location, offers the settings dialog if no fix
        // is possible, and reads the device id. Otherwise it starts a permission request. Either
        // way it then sets the buttons from the stored punch records.
        super.onResume();
        if (checkForPermissions()) {
            boolean canGetLocation = getLocation();
            if (!canGetLocation) {
                showLocationAlertDialog();
            }

            TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Returning here also skips the punch-state refresh further down.
                return;
            }
            imeiNumber = telephonyManager.getDeviceId();

        } else {
            // The request is asynchronous, so the code below still runs without location or device
            // id.
            requestForPermissions();
        }

        if (assessmentModel != null) {
            try {
                // isStart is stored as the string "true" or "false". A "true" record means the
                // assessment was started but not stopped, so only Stop and Enter are offered. A
                // "false" record means both punches exist.
                if (mDataManager.isExistAssessorStartPunching(assessmentModel.user_id, assessmentModel.a_id, "true", "Practical")) {
                    mBtnAssessorStop.setVisibility(View.VISIBLE);
                    mBtnAssessorStart.setVisibility(View.GONE);
                    btnEnter.setVisibility(View.VISIBLE);
                    txt_startStop.setText("Complete your Assessment");
                    completed.setVisibility(View.GONE);
                } else if (mDataManager.isExistAssessorStartPunching(assessmentModel.user_id, assessmentModel.a_id, "false", "Practical")) {
                    mBtnAssessorStop.setVisibility(View.GONE);
                    mBtnAssessorStart.setVisibility(View.GONE);
                    btnEnter.setVisibility(View.GONE);
                    txt_startStop.setText("Assessment Done");
                    completed.setVisibility(View.VISIBLE);
                } else {
                    txt_startStop.setText("Start your Assessment");
                    mBtnAssessorStart.setVisibility(View.VISIBLE);
                    completed.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // A storage failure leaves the buttons as they are.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setClickOnListener() {
        mBtnAssessorStart.setOnClickListener(this);
        mBtnAssessorStop.setOnClickListener(this);
        btnEnter.setOnClickListener(this);
    }

    @Override
    public String headerViewTitle() {
        return getString(R.string.attempt_practical);
    }

    @Override
    public void setOnData() {

    }

    /**
     * chooser 1 shoots the start photo and 2 the stop photo; any other value builds the intent but
     * launches nothing. The file name comes from the current second, for example IMG_ followed by
     * the yyyyMMdd_HHmmss text and .jpg, so two shots in the same second share a path.
     */
    public void launchCamera(int chooser) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File streamingMediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!streamingMediaStorageDir.exists()) {
                streamingMediaStorageDir.mkdirs();
            }
            String imgName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file = new File(streamingMediaStorageDir.getPath() + File.separator + "IMG_" + imgName + ".jpg");
            Uri imgPhotoUri = FileProvider.getUriForFile(getActivity(), "com.altenor.studentassessment.provider", new File(streamingMediaStorageDir.getPath() + File.separator + "IMG_" + imgName + ".jpg"));
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imgPhotoUri);
            // A camera-facing hint as an extra; camera apps are free to ignore it.
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            // The file and whichChooseFile are set before the camera starts, because the result
            // arrives in a later callback and possibly in a recreated fragment.
            if (chooser == 1) {
                assessorStartImageFile = file;
                whichChooseFile = 1;
                startActivityForResult(intent, ASS_START_CAMERA_IMAGE);
            } else if (chooser == 2) {
                assessorStopImageFile = file;
                whichChooseFile = 2;
                startActivityForResult(intent, ASS_STOP_CAMERA_IMAGE);
            }
        } else {
            // Below Marshmallow the same steps are used, but with a plain file URI.
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File streamingMediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!streamingMediaStorageDir.exists()) {
                streamingMediaStorageDir.mkdirs();
            }
            String imgName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File file = new File(streamingMediaStorageDir.getPath() + File.separator + "IMG_" + imgName + ".jpg");
            Uri imgPhotoUri = Uri.fromFile(file);
            intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imgPhotoUri);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            if (chooser == 1) {
                assessorStartImageFile = file;
                whichChooseFile = 1;
                startActivityForResult(intent, ASS_START_CAMERA_IMAGE);
            } else if (chooser == 2) {
                assessorStopImageFile = file;
                whichChooseFile = 2;
                startActivityForResult(intent, ASS_STOP_CAMERA_IMAGE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");
        // Formats with a fixed +05:30 offset whatever the device zone is, for example "MM-dd-yyyy
        // HH:mm:ss" in that offset.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+05:30"));
        strDate = sdf.format(cal.getTime());

        if (requestCode == ASS_START_CAMERA_IMAGE && resultCode == Activity.RESULT_OK) {
            if (assessorStartImageFile != null) {
                // On Lollipop and later the file is first compressed on a background thread into
                // the app's media/images folder under external storage. Stamping and the database
                // write then happen in ImageCompressionAsyncTask.onPostExecute.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    new ImageCompressionAsyncTask(getActivity()).execute(assessorStartImageFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getActivity().getPackageName() + "/media/images");
                else {
                    try {
                        // The older path does the rotation, stamping and saving on the main
                        // thread, in this order.
                        Bitmap imageCapture = getImageOrientation(assessorStartImageFile.getPath());
                        imageCapture = drawTextToBitmap(imageCapture, strDate, lat, lng, imeiNumber);
                        // saveImage writes into the same Pictures folder under the same name the
                        // camera used, so the stamped image replaces the camera's original file.
                        String compressImage = saveImage(imageCapture, assessorStartImageFile.getName());
                        // If decoding fails, getImageOrientation returns null, drawTextToBitmap
                        // catches the failure and returns null, and saveImage returns an empty
                        // string, so no punch is written.
                        if (compressImage.isEmpty()) {
                            Toast.makeText(getActivity(), "Photo not saved, please take it again", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        compressImage = new File(compressImage).getPath();

                        PunchingModel model = new PunchingModel();
                        model.assessmentType = "Practical";
                        model.a_id = assessmentModel.a_id;
                        model.user_id = assessmentModel.user_id;
                        model.punch_in_image = compressImage;
                        model.punch_in_latitude = lat;
                        model.punch_in_longitude = lng;
                        model.punch_in_time = strDate;
                        model.isStart = "true";
                        model.device_imei_number = imeiNumber;

                        // This is an upsert keyed by user, assessment and type "Practical". A
                        // repeated start replaces the earlier start punch.
                        if (mDataManager.isExistAssessorPunching(model.user_id, model.a_id, model.assessmentType)) {
                            mDataManager.updateAssessorPunching(model);
                        } else {
                            mDataManager.addAssessorPunching(model);
                        }

                        // After a successful start punch the flow moves straight into the
                        // practical screen, with the same assessment as its argument.
                        AttemptPracticalFragment attemptPracticalFragment = new AttemptPracticalFragment();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("AttemptPracticalFragment", assessmentModel);
                        attemptPracticalFragment.setArguments(bundle);
                        addFragment(attemptPracticalFragment);
                    } catch (Exception e) {
                        // Any failure leaves the user on this screen with no punch recorded.
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == ASS_STOP_CAMERA_IMAGE && resultCode == Activity.RESULT_OK) {
            // The stop path mirrors the start path but fills the punch_out fields and stores
            // isStart "false".
            if (assessorStopImageFile != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    new ImageCompressionAsyncTask(getActivity()).execute(assessorStopImageFile.getPath(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getActivity().getPackageName() + "/media/images");
                else {
                    try {

                        Bitmap imageCapture = getImageOrientation(assessorStopImageFile.getPath());
                        imageCapture = drawTextToBitmap(imageCapture, strDate, lat, lng, imeiNumber);
                        String compressImage = saveImage(imageCapture, assessorStopImageFile.getName());
                        if (compressImage.isEmpty()) {
                            Toast.makeText(getActivity(), "Photo not saved, please take it again", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        compressImage = new File(compressImage).getPath();

                        PunchingModel model = new PunchingModel();
                        model.assessmentType = "Practical";
                        model.a_id = assessmentModel.a_id;
                        model.user_id = assessmentModel.user_id;
                        model.punch_out_image = compressImage;
                        model.punch_out_latitude = lat;
                        model.punch_out_longitude = lng;
                        model.punch_out_time = strDate;
                        model.isStart = "false";

                        // The stored punch-in time, coordinates, image and device id are copied
                        // into the stop model, so the update writes them together with the
                        // punch-out values.
                        if (mDataManager.isExistAssessorPunching(model.user_id, model.a_id, model.assessmentType)) {
                            PunchingModel punchingModel = mDataManager.getAssessorPunching(model.user_id, model.a_id, model.assessmentType);
                            model.punch_in_time = punchingModel.punch_in_time;
                            model.punch_in_latitude = punchingModel.punch_in_latitude;
                            model.punch_in_longitude = punchingModel.punch_in_longitude;
                            model.punch_in_image = punchingModel.punch_in_image;
                            model.device_imei_number = punchingModel.device_imei_number;
                            mDataManager.updateAssessorPunching(model);
                        } else {
                            // With no start record, a record holding only the stop values is
                            // added.
                            mDataManager.addAssessorPunching(model);
                        }
                        // The older path opens ItemListActivity, while the asynchronous path
                        // finishes the current activity instead.
                        startActivity(new Intent(getActivity(), ItemListActivity.class));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOCATION) {
            // Returning from location settings with RESULT_OK triggers a new fix; its result is
            // ignored and the dialog is not shown again.
            getLocation();
        } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
            // A cancelled camera or settings screen shows this toast only when result data came
            // back.
            Toast.makeText(getActivity(), "Canceled", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only when all five permissions (write storage, camera, read storage, fine
     * location, phone state) are granted.
     */
    public boolean checkForPermissions() {
        int write_external_storage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
        int read_external_storage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int location = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        int phone = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);

        if (write_external_storage == PackageManager.PERMISSION_GRANTED && camera == PackageManager.PERMISSION_GRANTED
                && read_external_storage == PackageManager.PERMISSION_GRANTED && location == PackageManager.PERMISSION_GRANTED
                && phone == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }


    public void requestForPermissions() {
        // The rationale dialog appears only when Android asks for a rationale on all five
        // permissions; otherwise the request goes out directly. Before Marshmallow nothing is
        // requested at runtime.
        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_PHONE_STATE)) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
            dialog.setCancelable(true);
            dialog.setTitle("Permission necessary");
            dialog.setMessage("Please provide these permissions!!!");
            dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST);
                    }
                }
            });
            AlertDialog alert = dialog.create();
            alert.show();

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE}, MY_PERMISSIONS_REQUEST);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                Map<String, Integer> perms = new HashMap<>();
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                // An empty result array, as delivered for an interrupted request, changes nothing.
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        perms.put(permissions[i], grantResults[i]);
                    }
                    if (perms.get(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {

                        TelephonyManager telephonyManager = ((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE));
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
     * Both buttons call the same listener, so the caller tells them apart by the which argument.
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
     * Yes opens this app's system details page in a new task; Cancel finishes the host activity.
     */
    private void explain(String msg) {
        android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(getActivity());
        dialog.setMessage(msg)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getActivity().getPackageName(), null));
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

    @Override
    public void onClick(View view) {
        // Both punch buttons go ahead only when AppUtil.isTimeAutomatic reports true; otherwise
        // the date settings dialog from AppUtil opens. Missing permissions trigger a new request
        // instead of the camera.
        switch (view.getId()) {
            case R.id.btnAssessorStart:
                if (AppUtil.isTimeAutomatic(getActivity())) {
                    if (checkForPermissions()) {
                        try {
                           // Re-reads the assessment from storage, so a training status saved
                           // after this fragment got its arguments is seen. This local variable
                           // shadows the field.
                           AssessmentModel assessmentModel = mDataManager.getAssessment(this.assessmentModel.user_id, this.assessmentModel.a_id);
                            // Start is allowed only when trainingStatus is non-empty and equals
                            // "true" ignoring case.
                            if (AppUtil.isNonEmptyStr(assessmentModel.trainingStatus) && assessmentModel.trainingStatus.equalsIgnoreCase("true")) {
                                showImageAlertDialog(1);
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
                        // Stop has no training-status check.
                        showImageAlertDialog(2);
                    } else {
                        requestForPermissions();
                    }
                } else {
                    AppUtil.openDateSettingDialog(getActivity());
                }
                break;
            case R.id.btnEnter:
                // Enter reopens the practical screen without taking a new punch.
                AttemptPracticalFragment attemptPracticalFragment = new AttemptPracticalFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("AttemptPracticalFragment", assessmentModel);
                attemptPracticalFragment.setArguments(bundle);
                addFragment(attemptPracticalFragment);

                break;

        }
    }

    /**
     * 0 means no pending photo, 1 a start photo and 2 a stop photo. onPostExecute reads this field
     * because the task never receives the request code.
     */
    private int whichChooseFile;
    /**
     * whichMessage is passed straight on as launchCamera's chooser. OK first clears
     * whichChooseFile, then launchCamera sets it again for the new shot.
     */
    private void showImageAlertDialog(int whichMessage) {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(
                getActivity());
        final android.support.v7.app.AlertDialog alert = alertDialog.create();
        alert.setCancelable(true);
        alertDialog
                .setMessage("Please Click picture of Assessor");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alert.dismiss();
                whichChooseFile = 0;
                launchCamera(whichMessage);
            }
        });
        alertDialog.show();
    }

    /**
     * Uses a new GPSTracker on every call. On failure it returns false and keeps the previous lat
     * and lng values.
     */
    private boolean getLocation() {

        GPSTracker gpsTracker = new GPSTracker(getActivity());
        if (gpsTracker.isCanGetLocation()) {
            lat = String.valueOf(gpsTracker.getLatitude());
            lng = String.valueOf(gpsTracker.getLongitude());

            return true;
        } else {
            return false;
        }
    }


    /**
     * OK opens the system location settings with REQUEST_LOCATION so that onActivityResult can
     * refresh the fix; CANCEL simply closes the dialog.
     */
    private void showLocationAlertDialog() {
        android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(
                getActivity());
        final android.support.v7.app.AlertDialog alert = alertDialog.create();
        alertDialog.setTitle("Enable Location");
        alertDialog
                .setMessage("Your Location Setting is set to Off.Please Enable your Location.");
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION);
                alert.dismiss();
            }
        });
        alertDialog.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alert.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Works on a mutable copy of the bitmap and draws the date, latitude, longitude and optional
     * device id in red, 30-pixel text at x 10. The baselines are 30, 65, 100 and 135, 35 pixels
     * apart. A null input or any drawing failure returns null.
     */
    public Bitmap drawTextToBitmap(Bitmap bitmap, String dateTime, String latitude, String longitude, String imeiNumber) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // set default bitmap config if none
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }
            // resource bitmaps are imutable, so we need to convert it to mutable one
            bitmap = bitmap.copy(bitmapConfig, true);

            // The canvas draws into the copy, so the bitmap that was passed in stays untouched.
            Canvas canvas = new Canvas(bitmap);
            // new antialised Paint
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // text color - red
            paint.setColor(Color.RED);
            // text size in pixels
            paint.setTextSize(30);
            Rect bounds = new Rect();
            paint.getTextBounds(dateTime, 0, dateTime.length(), bounds);
            // draw the stamp lines at the top left of the Canvas
            canvas.drawText(dateTime, 10, 30, paint);
            canvas.drawText(latitude, 10, 65, paint);
            canvas.drawText(longitude, 10, 100, paint);
            if (AppUtil.isNonEmptyStr(imeiNumber)) {
                canvas.drawText(imeiNumber, 10, 135, paint);
            }
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Saves the bitmap as a JPEG at quality 80 into the app-named folder under the public Pictures
     * directory, deleting any file with the same name first. Returns the saved path, or an empty
     * string when the write or compression throws, for example on a null bitmap.
     */
    private String saveImage(Bitmap finalBitmap, String imageName) {
        String res = "";
        File streamingMediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        // Creates the folder on first use, so a missing directory does not make the file open
        // fail.
        if (!streamingMediaStorageDir.exists()) {
            streamingMediaStorageDir.mkdirs();
        }
        File file = new File(streamingMediaStorageDir.getPath() + File.separator + imageName);
        if (file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            res = file.getPath();
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Decodes the whole file and rotates it by 90, 180 or 270 degrees according to its EXIF
     * orientation tag. Any other tag value, or an EXIF read error, returns the bitmap as decoded,
     * which is null if decoding failed.
     */
    private Bitmap getImageOrientation(String assessorImageFile) {
        Bitmap rotatedBitmap = null;
        Bitmap bitmap = BitmapFactory.decodeFile(assessorImageFile);
        try {
            ExifInterface exif = new ExifInterface(assessorImageFile);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateImage(bitmap, 90);

                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateImage(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateImage(bitmap, 270);

                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (rotatedBitmap == null) {
            return bitmap;
        } else {
            return rotatedBitmap;
        }
    }

    /**
     * Returns a new filtered bitmap turned by degree. For example, a 4000x3000 image turned 90
     * degrees comes back as 3000x4000.
     */
    public static Bitmap rotateImage(Bitmap src, float degree) {

        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.postRotate(degree);

        // return new bitmap rotated using matrix
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Replaces the content of R.id.frameLayout and adds the change to the back stack, so Back
     * returns to this screen.
     */
    private void addFragment(Fragment addedFragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, addedFragment)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Inner, non-static task: onPostExecute reads the fragment's shared fields and calls its
     * methods. params[0] is the source photo path and params[1] the folder for the compressed
     * copy.
     */
    class ImageCompressionAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;

        public ImageCompressionAsyncTask(Context context) {
            this.mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays empty when compression throws, and onPostExecute then ends on the "not saved"
            // toast.
            String filePath = "";
            try {
                filePath = SiliCompressor.with(mContext).compress(params[0], new File(params[1]), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filePath;
        }

        @Override
        protected void onPostExecute(String s) {

            // An empty path gives File(""), which does not decode. getImageOrientation then
            // returns null, drawTextToBitmap returns null and saveImage returns "".
            File file = new File(s);

            Bitmap imageCapture = getImageOrientation(file.getPath());
            imageCapture = drawTextToBitmap(imageCapture, strDate, lat, lng, imeiNumber);
            // Writes the stamped image into the Pictures folder under the compressed copy's name,
            // independent of the folder that copy is in.
            String compressImage = saveImage(imageCapture, file.getName());

            File saveFile = new File(compressImage);
            // Removes the intermediate compressed copy whether or not the save worked; the
            // camera's original file is left where it is.
            if (file.exists()) file.delete();
            // An empty path means the photo could not be compressed, decoded or saved: no punch is
            // written and the assessor takes it again.
            if (compressImage.isEmpty()) {
                Toast.makeText(mContext, "Photo not saved, please take it again", Toast.LENGTH_SHORT).show();
                return;
            }

            // Relies on whichChooseFile as set by launchCamera or restored from saved state. A
            // value of 0 leaves the stamped file on disk with no punch written.
            if (whichChooseFile == 1) {
                try {
                    PunchingModel model = new PunchingModel();
                    model.assessmentType = "Practical";
                    model.a_id = assessmentModel.a_id;
                    model.user_id = assessmentModel.user_id;
                    model.punch_in_image = saveFile.getPath();
                    model.punch_in_latitude = lat;
                    model.punch_in_longitude = lng;
                    model.punch_in_time = strDate;
                    model.isStart = "true";
                    model.device_imei_number = imeiNumber;

                    // The same upsert on user, assessment and "Practical" as the synchronous start
                    // path.
                    if (mDataManager.isExistAssessorPunching(model.user_id, model.a_id, model.assessmentType)) {
                        mDataManager.updateAssessorPunching(model);
                    } else {
                        mDataManager.addAssessorPunching(model);
                    }

                    // A successful start punch moves into the practical screen; failures are only
                    // logged.
                    AttemptPracticalFragment attemptPracticalFragment = new AttemptPracticalFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AttemptPracticalFragment", assessmentModel);
                    attemptPracticalFragment.setArguments(bundle);
                    addFragment(attemptPracticalFragment);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (whichChooseFile == 2) {

                try {
                    PunchingModel model = new PunchingModel();
                    model.assessmentType = "Practical";
                    model.a_id = assessmentModel.a_id;
                    model.user_id = assessmentModel.user_id;
                    model.punch_out_image = saveFile.getPath();
                    model.punch_out_latitude = lat;
                    model.punch_out_longitude = lng;
                    model.punch_out_time = strDate;
                    model.isStart = "false";

                    // Carries the stored punch-in fields into the stop record before updating it.
                    // Without a start record, a record holding only the stop values is added.
                    if (mDataManager.isExistAssessorPunching(model.user_id, model.a_id, model.assessmentType)) {
                        PunchingModel punchingModel = mDataManager.getAssessorPunching(model.user_id, model.a_id, model.assessmentType);
                        model.punch_in_time = punchingModel.punch_in_time;
                        model.punch_in_latitude = punchingModel.punch_in_latitude;
                        model.punch_in_longitude = punchingModel.punch_in_longitude;
                        model.punch_in_image = punchingModel.punch_in_image;
                        model.device_imei_number = punchingModel.device_imei_number;
                        mDataManager.updateAssessorPunching(model);
                    } else {
                        mDataManager.addAssessorPunching(model);
                    }
                    // Closes the host activity after a stop punch; this is where this path differs
                    // from the synchronous stop path.
                    getActivity().finish();

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }
}
