/*
 * Connects one practical-question row to a PracticalQuestionAdapter.ViewHolder and later
 * disconnects it. The constructor finds each view by id inside the row view and stores it in the
 * matching holder field. unbind() sets all those fields back to null so the holder stops
 * referencing the row's views. A binding can be cleared only once.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class PracticalQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder that receives the views; unbind() sets this to null, which is how a second unbind()
   * call is detected.
   */
  private PracticalQuestionAdapter.ViewHolder target;

  @UiThread
  public PracticalQuestionAdapter$ViewHolder_ViewBinding(PracticalQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Optional lookup: when the row layout lacks this id, the field is set to null instead of
    // raising an error, which matches the holder's @Nullable fields.
    target.tvQuestion = Utils.findOptionalViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.cb1 = Utils.findOptionalViewAsType(source, R.id.cb1, "field 'cb1'", CheckBox.class);
    target.cb2 = Utils.findOptionalViewAsType(source, R.id.cb2, "field 'cb2'", CheckBox.class);
    target.cb3 = Utils.findOptionalViewAsType(source, R.id.cb3, "field 'cb3'", CheckBox.class);
    target.cb4 = Utils.findOptionalViewAsType(source, R.id.cb4, "field 'cb4'", CheckBox.class);
    target.cb5 = Utils.findOptionalViewAsType(source, R.id.cb5, "field 'cb5'", CheckBox.class);
    target.tvSno = Utils.findOptionalViewAsType(source, R.id.tvSno, "field 'tvSno'", TextView.class);
    target.optionA_image = Utils.findOptionalViewAsType(source, R.id.optionA_image, "field 'optionA_image'", ImageView.class);
    target.optionB_image = Utils.findOptionalViewAsType(source, R.id.optionB_image, "field 'optionB_image'", ImageView.class);
    target.optionC_image = Utils.findOptionalViewAsType(source, R.id.optionC_image, "field 'optionC_image'", ImageView.class);
    target.optionD_image = Utils.findOptionalViewAsType(source, R.id.optionD_image, "field 'optionD_image'", ImageView.class);
    target.optionE_image = Utils.findOptionalViewAsType(source, R.id.optionE_image, "field 'optionE_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticalQuestionAdapter.ViewHolder target = this.target;
    // A second call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.tvQuestion = null;
    target.imageView = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.tvSno = null;
    target.optionA_image = null;
    target.optionB_image = null;
    target.optionC_image = null;
    target.optionD_image = null;
    target.optionE_image = null;
  }
}
