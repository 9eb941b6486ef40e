/*
 * Binds the sixteen view fields of a RemainingQuestionsAdapter.ViewHolder to children of its item
 * view by resource id, and later releases them. The constructor fills every field at once from the
 * given source view. unbind clears the holder reference first and then nulls each field, so it can
 * run only once per binding.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class RemainingQuestionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private RemainingQuestionsAdapter.ViewHolder target;

  @UiThread
  public RemainingQuestionsAdapter$ViewHolder_ViewBinding(RemainingQuestionsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional, so a missing id leaves the field null instead of failing. The
    // quoted field name only shows up in an error if a view is found but has the wrong type.
    target.tvQuestion = Utils.findOptionalViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.radioGroup = Utils.findOptionalViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findOptionalViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findOptionalViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findOptionalViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findOptionalViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.tvSno = Utils.findOptionalViewAsType(source, R.id.tvSno, "field 'tvSno'", TextView.class);
    target.optionA_image = Utils.findOptionalViewAsType(source, R.id.optionA_image, "field 'optionA_image'", ImageView.class);
    target.optionB_image = Utils.findOptionalViewAsType(source, R.id.optionB_image, "field 'optionB_image'", ImageView.class);
    target.optionC_image = Utils.findOptionalViewAsType(source, R.id.optionC_image, "field 'optionC_image'", ImageView.class);
    target.optionD_image = Utils.findOptionalViewAsType(source, R.id.optionD_image, "field 'optionD_image'", ImageView.class);
    target.txt_a = Utils.findOptionalViewAsType(source, R.id.txt_a, "field 'txt_a'", TextView.class);
    target.txt_b = Utils.findOptionalViewAsType(source, R.id.txt_b, "field 'txt_b'", TextView.class);
    target.txt_c = Utils.findOptionalViewAsType(source, R.id.txt_c, "field 'txt_c'", TextView.class);
    target.txt_d = Utils.findOptionalViewAsType(source, R.id.txt_d, "field 'txt_d'", TextView.class);
  }

  /**
   * May be called at most once per binding. Subclasses that override it must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    RemainingQuestionsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails at the check above and
    // never reaches an already released holder.
    this.target = null;

    target.tvQuestion = null;
    target.imageView = null;
    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.tvSno = null;
    target.optionA_image = null;
    target.optionB_image = null;
    target.optionC_image = null;
    target.optionD_image = null;
    target.txt_a = null;
    target.txt_b = null;
    target.txt_c = null;
    target.txt_d = null;
  }
}
