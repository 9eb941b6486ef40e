/*
 * Sets ImageActivity's optional view fields and connects the play button to playPauseVideo. The
 * button's view is kept so unbind can detach its listener as well as clear the fields.
 */
package com.altenor.studentassessment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  private View ivPlayClickView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linLay = Utils.findOptionalViewAsType(source, R.id.linLay, "field 'linLay'", LinearLayout.class);
    target.rlVideo = Utils.findOptionalViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.videoView = Utils.findOptionalViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    View view;
    view = source.findViewById(R.id.ivPlay);
    // castView checks the view's type only when it was found; a missing ivPlay leaves the field
    // null and no click handler is attached.
    target.ivPlay = Utils.castView(view, R.id.ivPlay, "field 'ivPlay'", ImageView.class);
    if (view != null) {
      ivPlayClickView = view;
      // ButterKnife's debouncing listener drops a click that follows another one too closely,
      // which prevents a double tap from starting and then pausing at once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.playPauseVideo();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linLay = null;
    target.rlVideo = null;
    target.videoView = null;
    target.ivPlay = null;

    // Removing the listener stops the button from holding a reference to the activity through the
    // click handler.
    if (ivPlayClickView != null) {
      ivPlayClickView.setOnClickListener(null);
      ivPlayClickView = null;
    }
  }
}
