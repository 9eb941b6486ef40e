/*
 * Wires each row view of the feedback question list to the matching fields of
 * AssessorFeedbackQuestionAdapter.ViewHolder by view id, and later clears them. The constructor
 * looks up every field once, and unbind nulls the same fields and drops the holder reference, so
 * the two lists must name the same fields.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class AssessorFeedbackQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AssessorFeedbackQuestionAdapter.ViewHolder target;

  @UiThread
  public AssessorFeedbackQuestionAdapter$ViewHolder_ViewBinding(
      AssessorFeedbackQuestionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Optional lookups leave the field null when the id is absent from the row, so the layout may
    // leave out any of these eight views.
    target.tvQuestion = Utils.findOptionalViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.radioGroup = Utils.findOptionalViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findOptionalViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findOptionalViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findOptionalViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findOptionalViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.tvSno = Utils.findOptionalViewAsType(source, R.id.tvSno, "field 'tvSno'", TextView.class);
    // remarks is the one required lookup: a row without this id makes the lookup throw instead of
    // yielding null.
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AssessorFeedbackQuestionAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail with IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestion = null;
    target.imageView = null;
    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.tvSno = null;
    target.remarks = null;
  }
}
