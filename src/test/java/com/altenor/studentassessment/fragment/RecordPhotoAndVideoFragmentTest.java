/*
 * Robolectric tests drive the photo and video recording screen of AttemptMainActivity, opened with
 * the "Record Photo Video" attempt for user 102 and assessment 2001. Before each test,
 * signInAsProctor starts ApiStandIn, installs CameraApp, grants camera and storage permissions and
 * saves the proctor. Media arrives in one of two ways: capture clicks a button and has CameraApp
 * answer, or store writes a file and a DataManager record before start opens the screen.
 * Assertions read the DataManager list for that user and assessment, and the list rows through
 * rowView.
 */
package com.altenor.studentassessment.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import com.altenor.studentassessment.ApiStandIn;
import com.altenor.studentassessment.CameraApp;
import com.altenor.studentassessment.R;
import com.altenor.studentassessment.activity.AttemptMainActivity;
import com.altenor.studentassessment.activity.ImageActivity;
import com.altenor.studentassessment.adapter.ImageAdapter;
import com.altenor.studentassessment.model.AssessmentModel;
import com.altenor.studentassessment.model.DataManager;
import com.altenor.studentassessment.model.MediaModel;
import com.altenor.studentassessment.utils.MyApplication;
import com.altenor.studentassessment.utils.TouchImageView;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The h1000dp qualifier sets the Robolectric screen height to 1000dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RecordPhotoAndVideoFragmentTest {

    private DataManager dataManager;
    private AttemptMainActivity activity;

    /**
     * Permissions are granted on the shadow application before any activity is built, so checks
     * made during the tests see them as granted.
     */
    @Before
    public void signInAsProctor() throws Exception {
        ApiStandIn.start();
        CameraApp.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dataManager = MyApplication.get(RuntimeEnvironment.getApplication()).getComponent().getDataManager();
        // User id 102 matches the user_id of the assessment built in start and of every record
        // written by store.
        dataManager.saveIdAndEmail("102", "proctor1", "proctor");
    }

    /**
     * Builds the intent in the shape AttemptMainActivity reads: a Bundle under "bundle" holding
     * the AssessmentModel and the attempt name. setup() runs create, start, resume and makes the
     * activity visible. Idling the looper afterwards runs posted work before the tests look at the
     * list.
     */
    private void start() {
        AssessmentModel assessment = new AssessmentModel();
        assessment.user_id = "102";
        assessment.a_id = "2001";
        Bundle bundle = new Bundle();
        bundle.putSerializable("AssessmentModel", assessment);
        bundle.putSerializable("Attempt", "Record Photo Video");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttemptMainActivity.class).putExtra("bundle", bundle);
        activity = Robolectric.buildActivity(AttemptMainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The looper is idled twice: once so the click's work runs before CameraApp answers, and once
     * so the answer is handled before the test reads the DataManager.
     */
    private void capture(int button, String action, byte[] content) throws Exception {
        activity.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        CameraApp.answer(activity, action, content);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The file is written and closed before the record is added, so the path a record holds names
     * a complete file. Tests call this before start and then expect one row per stored record, in
     * the order stored.
     */
    private MediaModel store(String name, String type, byte[] content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(content);
        out.close();
        MediaModel model = new MediaModel();
        model.userId = "102";
        model.assessmentId = "2001";
        model.path = file.getPath();
        model.type = type;
        dataManager.addRecordPhotoVideo(model);
        return model;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so
     * asking for such a row throws a NullPointerException here.
     */
    private View rowView(int position, int id) {
        RecyclerView recyclerView = activity.findViewById(R.id.recyclerView);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void takesAPhotoKeepsItAsJpgAndListsIt() throws Exception {
        start();
        capture(R.id.tvImage, MediaStore.ACTION_IMAGE_CAPTURE, CameraApp.jpeg());

        List<MediaModel> media = dataManager.getRecordPhotoVideoList("102", "2001");
        assertEquals(1, media.size());
        assertEquals("jpg", media.get(0).type);
        // Checks both the extension and that the kept file is not empty.
        assertTrue(media.get(0).path.endsWith(".jpg") && new File(media.get(0).path).length() > 0);
        assertEquals(View.VISIBLE, rowView(0, R.id.imageView).getVisibility());
    }

    @Test
    public void recordsAVideoKeepsItAsMp4AndListsIt() throws Exception {
        start();
        capture(R.id.tvVideo, MediaStore.ACTION_VIDEO_CAPTURE, new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});

        List<MediaModel> media = dataManager.getRecordPhotoVideoList("102", "2001");
        assertEquals(1, media.size());
        assertEquals("mp4", media.get(0).type);
        // For video only existence is checked, not length.
        assertTrue(media.get(0).path.endsWith(".mp4") && new File(media.get(0).path).exists());
        assertEquals(View.VISIBLE, rowView(0, R.id.videoView).getVisibility());
        assertEquals(View.VISIBLE, rowView(0, R.id.ivPlay).getVisibility());
    }

    @Test
    public void opensThePhotoZoomableAndTheVideoWithPlayPause() throws Exception {
        MediaModel photo = store("photo.jpg", "jpg", CameraApp.jpeg());
        MediaModel video = store("video.mp4", "mp4", new byte[]{0, 0, 0, 24});
        // The system starts the manifest's providers with the app; ImageActivity needs Picasso's.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.altenor.studentassessment.com.squareup.picasso");
        start();

        // Row 0 is the photo stored first; its click should start ImageActivity with the record's
        // path and type as extras.
        rowView(0, R.id.imageView).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(photo.path, next.getStringExtra("path"));
        assertEquals("jpg", next.getStringExtra("type"));
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, next).setup().get();
        LinearLayout linLay = image.findViewById(R.id.linLay);
        assertTrue(linLay.getChildAt(0) instanceof TouchImageView);
        // The zoomable child must fill linLay's full height.
        assertEquals(linLay.getHeight(), linLay.getChildAt(0).getHeight());
        // A row of the image list, bound again for the next photo, holds that photo alone.
        ImageAdapter images = new ImageAdapter(image, Arrays.asList(photo, photo));
        // Binding one holder at position 0 and then at 1 mimics a recycled row; it must end with
        // one child, not two.
        ImageAdapter.ViewHolder row = images.onCreateViewHolder(linLay, 0);
        images.onBindViewHolder(row, 0);
        images.onBindViewHolder(row, 1);
        assertEquals(1, row.linLay.getChildCount());

        rowView(1, R.id.videoView).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(video.path, next.getStringExtra("path"));
        assertEquals("mp4", next.getStringExtra("type"));
        ImageActivity player = Robolectric.buildActivity(ImageActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.rlVideo).getVisibility());
        VideoView videoView = player.findViewById(R.id.videoView);
        // Play is pressed, one second of looper time passes, then the same button must pause.
        player.findViewById(R.id.ivPlay).performClick();
        assertTrue(videoView.isPlaying());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        player.findViewById(R.id.ivPlay).performClick();
        assertFalse(videoView.isPlaying());
    }

    @Test
    public void thePhotoIsShownOnceWhenTheViewerComesBack() throws Exception {
        MediaModel photo = store("photo.jpg", "jpg", CameraApp.jpeg());
        Robolectric.setupContentProvider(PicassoProvider.class, "com.altenor.studentassessment.com.squareup.picasso");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class)
                .putExtra("path", photo.path).putExtra("type", "jpg");
        // The pause and resume cycle must not add a second image to linLay.
        ImageActivity image = Robolectric.buildActivity(ImageActivity.class, intent).setup().pause().resume().get();

        assertEquals(1, ((LinearLayout) image.findViewById(R.id.linLay)).getChildCount());
    }

    @Test
    public void deletingOneRemovesItsFileAndRow() throws Exception {
        MediaModel photo = store("gone.jpg", "jpg", CameraApp.jpeg());
        MediaModel video = store("kept.mp4", "mp4", new byte[]{0, 0, 0, 24});
        start();

        // Removing row 0 must delete the photo's file and record while the video stays, in both
        // the DataManager and the adapter.
        rowView(0, R.id.ivRemove).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(new File(photo.path).exists());
        List<MediaModel> media = dataManager.getRecordPhotoVideoList("102", "2001");
        assertEquals(1, media.size());
        assertEquals(video.path, media.get(0).path);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
