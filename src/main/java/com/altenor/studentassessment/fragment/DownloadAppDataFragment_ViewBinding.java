/*
 * Binds DownloadAppDataFragment's start and download buttons and its progress bar, and routes
 * button taps to the fragment's start and downloadData methods. All three views are optional: a
 * missing id leaves the field null and no listener is set. Unbind clears the fields and detaches
 * both listeners.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class DownloadAppDataFragment_ViewBinding implements Unbinder {
  private DownloadAppDataFragment target;

  /**
   * Kept so unbind can remove the listener; stays null when the layout has no btnStart.
   */
  private View btnStartView;

  private View btnDownloadView;

  @UiThread
  public DownloadAppDataFragment_ViewBinding(final DownloadAppDataFragment target, View source) {
    this.target = target;

    View view;
    // A null view is allowed here; castView passes null through and only checks the type of a
    // found view.
    view = source.findViewById(R.id.btnStart);
    target.btnStart = Utils.castView(view, R.id.btnStart, "field 'btnStart'", AppCompatButton.class);
    if (view != null) {
      btnStartView = view;
      // The debouncing listener ignores further taps until it is re-enabled on the main thread, so
      // a double tap calls start once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.start();
        }
      });
    }
    view = source.findViewById(R.id.btnDownload);
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", AppCompatButton.class);
    if (view != null) {
      btnDownloadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.downloadData();
        }
      });
    }
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAppDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnStart = null;
    target.btnDownload = null;
    target.progressBar = null;

    // Listeners are removed before the stored views are dropped, so a view that outlives the
    // binding no longer calls into the fragment.
    if (btnStartView != null) {
      btnStartView.setOnClickListener(null);
      btnStartView = null;
    }
    if (btnDownloadView != null) {
      btnDownloadView.setOnClickListener(null);
      btnDownloadView = null;
    }
  }
}
