/*
 * Binds the buttons, label and image of a StartStopAssessmentFragment to the views under source.
 * Every lookup is required, so the constructor throws if an id is missing or the view has another
 * type. No click listeners are attached. unbind may run only once; it nulls the same fields so the
 * fragment stops holding views after its layout is gone.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class StartStopAssessmentFragment_ViewBinding implements Unbinder {
  private StartStopAssessmentFragment target;

  @UiThread
  public StartStopAssessmentFragment_ViewBinding(StartStopAssessmentFragment target, View source) {
    this.target = target;

    target.mBtnAssessorStart = Utils.findRequiredViewAsType(source, R.id.btnAssessorStart, "field 'mBtnAssessorStart'", AppCompatButton.class);
    target.mBtnAssessorStop = Utils.findRequiredViewAsType(source, R.id.btnAssessorStop, "field 'mBtnAssessorStop'", AppCompatButton.class);
    target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btnEnter, "field 'btnEnter'", AppCompatButton.class);
    target.txt_startStop = Utils.findRequiredViewAsType(source, R.id.txt_startStop, "field 'txt_startStop'", TextView.class);
    target.completed = Utils.findRequiredViewAsType(source, R.id.completed, "field 'completed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartStopAssessmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAssessorStart = null;
    target.mBtnAssessorStop = null;
    target.btnEnter = null;
    target.txt_startStop = null;
    target.completed = null;
  }
}
