/*
 * Connects the views of a student row to the fields of AttemptPracticalAdapter.ViewHolder by id
 * and releases them again. All four lookups are optional, so a layout lacking an id leaves that
 * field null; unbind nulls the same four fields and drops the holder.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class AttemptPracticalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttemptPracticalAdapter.ViewHolder target;

  @UiThread
  public AttemptPracticalAdapter$ViewHolder_ViewBinding(AttemptPracticalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mStudentName = Utils.findOptionalViewAsType(source, R.id.studentName, "field 'mStudentName'", TextView.class);
    target.mStudentAadhar = Utils.findOptionalViewAsType(source, R.id.studentAadhar, "field 'mStudentAadhar'", TextView.class);
    target.mCompleted = Utils.findOptionalViewAsType(source, R.id.completed, "field 'mCompleted'", ImageView.class);
    target.sn = Utils.findOptionalViewAsType(source, R.id.sn, "field 'sn'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AttemptPracticalAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStudentName = null;
    target.mStudentAadhar = null;
    target.mCompleted = null;
    target.sn = null;
  }
}
