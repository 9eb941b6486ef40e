/*
 * Shows one media item full screen, chosen by the "path" and "type" intent extras. A web path, or
 * a local jpg, jpeg or png file, is loaded into a zoomable image inside linLay. A local mp4 goes
 * to the video view, where ivPlay toggles playback. onCreate reads the extras and binds the views,
 * and onResume rebuilds the display each time the screen returns.
 */
package com.altenor.studentassessment.activity;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.di.component.ActivityComponent;
import com.altenor.studentassessment.di.component.DaggerActivityComponent;
import com.altenor.studentassessment.di.module.ActivityModule;
import com.altenor.studentassessment.utils.MyApplication;
import com.altenor.studentassessment.utils.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImageActivity extends AppCompatActivity {
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.linLay)
    LinearLayout linLay;
    @Nullable
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @Nullable
    @BindView(R.id.videoView)
    VideoView videoView;
    @Nullable
    @BindView(R.id.ivPlay)
    ImageView ivPlay;

    /**
     * path and type are replaced in onCreate; name keeps its empty start and becomes the action
     * bar title.
     */
    private String type = "", path = "", name = "";
    private ActivityComponent activityComponent;

    public ActivityComponent getActivityComponent() {
        if (activityComponent == null) {
            activityComponent = DaggerActivityComponent.builder()
                    .activityModule(new ActivityModule(this))
                    .applicationComponent(MyApplication.get(this).getComponent())
                    .build();
        }
        return activityComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        // The intent must carry extras, since getExtras() returns null otherwise and this line
        // throws.
        path = getIntent().getExtras().getString("path");
        type = getIntent().getExtras().getString("type");
        getActivityComponent().inject(this);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        actionBarSetup();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Puts the play icon back when the video ends, so the icon matches the next tap, which
        // starts playback again.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivPlay.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats a null path like an empty one, so a missing "path" extra shows
        // nothing.
        if (!TextUtils.isEmpty(path)) {
            // Each resume shows the image anew, in place of the one an earlier resume added.
            linLay.removeAllViews();
            if (path.startsWith("http://") || path.startsWith("https://")) {
                final TouchImageView imageView = new TouchImageView(this);
                // fit() sizes the picture to the view's bounds, and the placeholder shows while it
                // loads.
                Picasso.get().load(path).fit().placeholder(R.drawable.loading_aa).noFade().into(imageView);

                // The user can zoom up to four times the fitted size.
                imageView.setMaxZoom(4f);
                linLay.addView(imageView);
                linLay.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
            } else if (type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("png")) {
                final TouchImageView imageView = new TouchImageView(this);
                Picasso.get().load(new File(path)).fit().placeholder(R.drawable.loading_aa).noFade().into(imageView);
                imageView.setMaxZoom(4f);
                linLay.addView(imageView);
                linLay.setVisibility(View.VISIBLE);
                rlVideo.setVisibility(View.GONE);
            } else if (type.equalsIgnoreCase("mp4")) {
                videoView.setVideoPath(path);
                // seekTo takes milliseconds, so playback will begin 10 ms in.
                videoView.seekTo(10);
                rlVideo.setVisibility(View.VISIBLE);
                linLay.setVisibility(View.GONE);
            }
        }
    }

    @Optional
    @OnClick(R.id.ivPlay)
    protected void playPauseVideo() {
        // Chooses the action from the player's own state, not from the icon, and then sets the
        // icon to show the next action.
        if (!videoView.isPlaying()) {
            videoView.start();
            ivPlay.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_pause));
        } else {
            videoView.pause();
            ivPlay.setImageDrawable(getResources().getDrawable(android.R.drawable.ic_media_play));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow is handled like a back press.
            case android.R.id.home:
                onBackPressed();
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void actionBarSetup() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setTitle(name);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
