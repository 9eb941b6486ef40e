/*
 * Looks up fourteen TextViews in an inflated row by resource id and stores them in the matching
 * fields of a TheoryAttemptedStudentsAdapter.ViewHolder, then sets those fields back to null in
 * unbind. The constructor must run first; unbind may then be called once, and a second call
 * throws. Each lookup is optional, so a row layout without one of the ids leaves that field null
 * instead of failing.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class TheoryAttemptedStudentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private TheoryAttemptedStudentsAdapter.ViewHolder target;

  @UiThread
  public TheoryAttemptedStudentsAdapter$ViewHolder_ViewBinding(
      TheoryAttemptedStudentsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the view exists but is
    // not a TextView; a missing id just yields null.
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tvNameValue, "field 'tvName'", TextView.class);
    target.tvAdhar = Utils.findOptionalViewAsType(source, R.id.tvAdharValue, "field 'tvAdhar'", TextView.class);
    target.tvAssessment = Utils.findOptionalViewAsType(source, R.id.tvAssessmentValue, "field 'tvAssessment'", TextView.class);
    target.tvFeedback = Utils.findOptionalViewAsType(source, R.id.tvFeedbackValue, "field 'tvFeedback'", TextView.class);
    target.tvPunchInImage = Utils.findOptionalViewAsType(source, R.id.tvPunchInImageValue, "field 'tvPunchInImage'", TextView.class);
    target.tvPunchOutImage = Utils.findOptionalViewAsType(source, R.id.tvPunchOutImageValue, "field 'tvPunchOutImage'", TextView.class);
    target.tvPunchInLocation = Utils.findOptionalViewAsType(source, R.id.tvPunchInLocationValue, "field 'tvPunchInLocation'", TextView.class);
    target.tvPunchOutLocation = Utils.findOptionalViewAsType(source, R.id.tvPunchOutLocationValue, "field 'tvPunchOutLocation'", TextView.class);
    target.tvAttemptFeedback = Utils.findOptionalViewAsType(source, R.id.tvAttemptFeedback, "field 'tvAttemptFeedback'", TextView.class);
    target.tvViewPunchInImage = Utils.findOptionalViewAsType(source, R.id.tvViewPunchInImage, "field 'tvViewPunchInImage'", TextView.class);
    target.tvViewPunchOutImage = Utils.findOptionalViewAsType(source, R.id.tvViewPunchOutImage, "field 'tvViewPunchOutImage'", TextView.class);
    target.tvAttemptAssessment = Utils.findOptionalViewAsType(source, R.id.tvAttemptAssessment, "field 'tvAttemptAssessment'", TextView.class);
    target.tvDate = Utils.findOptionalViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvOutDatetime = Utils.findOptionalViewAsType(source, R.id.tvOutDatetime, "field 'tvOutDatetime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the holder's views are released.
    TheoryAttemptedStudentsAdapter.ViewHolder target = this.target;
    // Each binding can be released only once; a second unbind finds the field already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the holder outlive its row views without keeping them in
    // memory.
    target.tvName = null;
    target.tvAdhar = null;
    target.tvAssessment = null;
    target.tvFeedback = null;
    target.tvPunchInImage = null;
    target.tvPunchOutImage = null;
    target.tvPunchInLocation = null;
    target.tvPunchOutLocation = null;
    target.tvAttemptFeedback = null;
    target.tvViewPunchInImage = null;
    target.tvViewPunchOutImage = null;
    target.tvAttemptAssessment = null;
    target.tvDate = null;
    target.tvOutDatetime = null;
  }
}
