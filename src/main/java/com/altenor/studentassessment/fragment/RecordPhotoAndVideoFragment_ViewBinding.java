/*
 * Links RecordPhotoAndVideoFragment's view fields to views found under a root view, and sends taps
 * on the image and video text views to the fragment's onButtonClick. The constructor sets up the
 * links and unbind undoes them. unbind clears the fields and detaches the listeners so the
 * fragment no longer holds those views.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class RecordPhotoAndVideoFragment_ViewBinding implements Unbinder {
  private RecordPhotoAndVideoFragment target;

  private View tvImageView;

  private View tvVideoView;

  @UiThread
  public RecordPhotoAndVideoFragment_ViewBinding(final RecordPhotoAndVideoFragment target,
      View source) {
    this.target = target;

    // The recycler view is optional: if the layout lacks it, the field is left null instead of
    // failing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = source.findViewById(R.id.tvImage);
    target.tvImage = Utils.castView(view, R.id.tvImage, "field 'tvImage'", TextView.class);
    // A listener is only attached when the view exists, and the view is kept in tvImageView so
    // unbind can detach it. DebouncingOnClickListener drops a second tap that arrives in the same
    // frame.
    if (view != null) {
      tvImageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.tvVideo);
    target.tvVideo = Utils.castView(view, R.id.tvVideo, "field 'tvVideo'", TextView.class);
    if (view != null) {
      tvVideoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordPhotoAndVideoFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvImage = null;
    target.tvVideo = null;

    if (tvImageView != null) {
      tvImageView.setOnClickListener(null);
      tvImageView = null;
    }
    if (tvVideoView != null) {
      tvVideoView.setOnClickListener(null);
      tvVideoView = null;
    }
  }
}
