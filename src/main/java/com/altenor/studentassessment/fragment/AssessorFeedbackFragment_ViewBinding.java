/*
 * Wires AssessorFeedbackFragment's annotated view fields and its save click to a view hierarchy,
 * and undoes both in unbind. Views are looked up in source once, in the constructor. unbind nulls
 * the same fields, drops the listener, and may run only once.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class AssessorFeedbackFragment_ViewBinding implements Unbinder {
  private AssessorFeedbackFragment target;

  private View btnSaveView;

  @UiThread
  public AssessorFeedbackFragment_ViewBinding(final AssessorFeedbackFragment target, View source) {
    this.target = target;

    View view;
    // These are optional lookups: a missing recyclerView or btnCancel leaves the field null
    // instead of failing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnCancel = Utils.findOptionalViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    view = source.findViewById(R.id.btnSave);
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    // The click listener is attached and remembered only when btnSave exists, so unbind knows
    // whether there is a listener to clear.
    if (view != null) {
      btnSaveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onButtonClick(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessorFeedbackFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnCancel = null;
    target.btnSave = null;

    if (btnSaveView != null) {
      btnSaveView.setOnClickListener(null);
      btnSaveView = null;
    }
  }
}
