/*
 * Connects the fragment's recyclerView, btnBack and btnSave fields to the views with those ids
 * under the given root view, and sets them back to null on unbind. Each lookup is required, so a
 * layout that lacks one of these ids fails at construction instead of leaving a null field.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class PracticalQuestionFragment_ViewBinding implements Unbinder {
  private PracticalQuestionFragment target;

  @UiThread
  public PracticalQuestionFragment_ViewBinding(PracticalQuestionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticalQuestionFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnBack = null;
    target.btnSave = null;
  }
}
