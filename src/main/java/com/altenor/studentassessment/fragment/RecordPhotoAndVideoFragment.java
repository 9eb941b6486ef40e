/*
 * Lets the user attach camera photos and videos to an assessment, and keeps the shown list in step
 * with the stored rows. Dagger injection happens in onAttach. setOnData reads the rows for the
 * current user and assessment and gives them to MediaAdapter. A tap on tvImage or tvVideo first
 * checks permissions; then launchCamera chooses an output file, keeps it in mediaFile and starts
 * the camera. onActivityResult turns that file into a row and reloads, and deletePhotoVideo
 * removes a file and its row by list position and reloads the same way.
 */
package com.altenor.studentassessment.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.adapter.MediaAdapter;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.MediaModel;
import com.altenor.studentassessment.utils.ApiClient;
import com.altenor.studentassessment.utils.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import static android.app.Activity.RESULT_OK;

/**
 * Takes photos and records videos of an assessment through the device's camera, and lists, shows
 * and removes them. Each file is kept as a MediaModel row for the user and the assessment.
 */
public class RecordPhotoAndVideoFragment extends BaseFragment {

    @Inject
    ApiClient apiClient;
    @Inject
    DataManager mDataManager;

    @Nullable
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvImage)
    TextView tvImage;
    @BindView(R.id.tvVideo)
    TextView tvVideo;

    /**
     * Read from the arguments under the key "RecordPhotoAndVideoFragment" and null when there are
     * none. A null value makes the reads in setOnData and onActivityResult throw into their catch
     * blocks.
     */
    AssessmentModel assessmentModel;

    private MediaAdapter mediaAdapter;
    /**
     * The list that MediaAdapter shows and that deletePhotoVideo indexes into. setOnData replaces
     * it, so positions refer to the latest load.
     */
    private List<MediaModel> mediaList = new ArrayList<>();

    /**
     * Request codes that tell the two camera results apart. onActivityResult also derives the
     * stored type from them: jpg for CAMERA_IMAGE and mp4 otherwise.
     */
    private static final int CAMERA_IMAGE = 100, CAMERA_VIDEO = 200;
    private static final int MY_PERMISSIONS_REQUEST = 1;

    /**
     * Set just before the camera starts; the camera writes the photo or video here.
     */
    File mediaFile;

    private ActivityComponent activityComponent;

    /**
     * Builds the component on first use and returns that same one afterwards. It reads
     * getContext(), so it is called once the fragment is attached, as onAttach does.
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
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here so that apiClient and mDataManager are set before later callbacks
        // use them.
        getActivityComponent().inject(this);
    }

    @Override
    public int layoutResource() {
        return R.layout.fragment_record_photo_video;
    }

    @Override
    public void getArgs() {
        if (getArguments() != null) {
            assessmentModel = (AssessmentModel) getArguments().getSerializable("RecordPhotoAndVideoFragment");
        }
    }

    @Override
    public void init() {
    }

    @Override
    public void setClickOnListener() {
    }

    @Override
    public String headerViewTitle() {
        return getString(R.string.record_photo_video);
    }

    @Override
    public void setOnData() {
        try {
            // If this throws, the catch leaves mediaList at its previous value, and the adapter
            // below is still rebuilt from it.
            mediaList = mDataManager.getRecordPhotoVideoList(mDataManager.getUserId(), assessmentModel.a_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mediaAdapter = new MediaAdapter(this, mediaList);
        recyclerView.setAdapter(mediaAdapter);
    }

    @Optional
    @OnClick({R.id.tvImage, R.id.tvVideo})
    void onButtonClick(View view) {
        // Both camera and storage permission are needed. If either is missing, both are requested
        // together and this tap returns without opening the camera.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST);
            return;
        }
        switch (view.getId()) {
            case R.id.tvImage:
                launchCamera(MediaStore.ACTION_IMAGE_CAPTURE, "IMG_", ".jpg", CAMERA_IMAGE);
                break;
            case R.id.tvVideo:
                launchCamera(MediaStore.ACTION_VIDEO_CAPTURE, "VID_", ".mp4", CAMERA_VIDEO);
                break;
        }
    }

    private void launchCamera(String action, String prefix, String extension, int requestCode) {
        // Both photos and videos go into a folder named after the app inside the shared Pictures
        // directory; mkdirs also creates any missing parent folders.
        File mediaDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
        // The name is the prefix, a timestamp to the second, then the extension. Two captures of
        // the same kind within one second therefore get the same path.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        mediaFile = new File(mediaDir.getPath() + File.separator + prefix + timeStamp + extension);
        Intent intent = new Intent(action);
        // From Android M onward the camera gets a FileProvider content URI under this authority
        // instead of a raw file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), "com.altenor.studentassessment.provider", mediaFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mediaFile));
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, any other request code, or no pending mediaFile leaves the stored
        // rows and the list untouched.
        if ((requestCode == CAMERA_IMAGE || requestCode == CAMERA_VIDEO) && resultCode == RESULT_OK && mediaFile != null) {
            try {
                MediaModel model = new MediaModel();
                model.userId = mDataManager.getUserId();
                model.assessmentId = assessmentModel.a_id;
                model.path = mediaFile.getPath();
                model.type = requestCode == CAMERA_IMAGE ? "jpg" : "mp4";
                // isExistRecordPhotoVideo is (userId, path).
                if (mDataManager.isExistRecordPhotoVideo(model.userId, model.path)) {
                    mDataManager.updateRecordPhotoVideo(model);
                } else {
                    mDataManager.addRecordPhotoVideo(model);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setOnData();
        }
    }

    /**
     * Called by MediaAdapter's remove icon: deletes the file and its row, then reloads the list.
     */
    public void deletePhotoVideo(int position) {
        // position must be a valid index into the most recently loaded mediaList. An out-of-range
        // value throws here, before anything is deleted.
        MediaModel model = mediaList.get(position);
        // The file is deleted first and the result is ignored, so the row is removed even when the
        // file is already gone.
        new File(model.path).delete();
        try {
            // deleteRecordPhotoVideo is (userId, rpv_id, assessmentId).
            mDataManager.deleteRecordPhotoVideo(model.userId, model.fId, model.assessmentId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setOnData();
    }
}
