/*
 * Wires the views of the AttemptTheoryFragment layout into that fragment's fields, and clears them
 * again on unbind. Views found with the optional helper may be missing from the layout and leave
 * their field null. Views found with the required helper make binding throw if their id is
 * missing. Unbind may run once per binding; a second call throws.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;
import com.altenor.studentassessment.searchableSpinner.RDSearchableSpinner;

public class AttemptTheoryFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private AttemptTheoryFragment target;

  /**
   * Runs on the UI thread with source as the root of the inflated layout, and assigns the
   * fragment's package-visible fields directly.
   */
  @UiThread
  public AttemptTheoryFragment_ViewBinding(AttemptTheoryFragment target, View source) {
    this.target = target;

    // These five fields and the searchable spinner below are optional, so fragment code must
    // null-check them before use.
    target.linearLayout = Utils.findOptionalViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.mEtStudentId = Utils.findOptionalViewAsType(source, R.id.etStudentId, "field 'mEtStudentId'", EditText.class);
    target.mSelectLanguage = Utils.findOptionalViewAsType(source, R.id.selectLanguage, "field 'mSelectLanguage'", Spinner.class);
    target.mSelectSet = Utils.findOptionalViewAsType(source, R.id.selectSet, "field 'mSelectSet'", Spinner.class);
    target.mBtnStart = Utils.findOptionalViewAsType(source, R.id.btnStart, "field 'mBtnStart'", AppCompatButton.class);
    // From here the lookups are required. A layout without btnAssessorStart, for example, throws
    // IllegalStateException naming field 'mBtnAssessorStart'.
    target.mBtnAssessorStart = Utils.findRequiredViewAsType(source, R.id.btnAssessorStart, "field 'mBtnAssessorStart'", AppCompatButton.class);
    target.mBtnAssessorStop = Utils.findRequiredViewAsType(source, R.id.btnAssessorStop, "field 'mBtnAssessorStop'", AppCompatButton.class);
    target.mBtnAssessorNext = Utils.findRequiredViewAsType(source, R.id.btnAssessorNext, "field 'mBtnAssessorNext'", AppCompatButton.class);
    target.mAssessorLayout = Utils.findRequiredViewAsType(source, R.id.assessorLayout, "field 'mAssessorLayout'", LinearLayout.class);
    target.mStudentLayout = Utils.findRequiredViewAsType(source, R.id.studentLayout, "field 'mStudentLayout'", LinearLayout.class);
    target.txtStartStop = Utils.findRequiredViewAsType(source, R.id.txt_startStop, "field 'txtStartStop'", TextView.class);
    target.studentCountLayout = Utils.findRequiredViewAsType(source, R.id.studentCountLayout, "field 'studentCountLayout'", LinearLayout.class);
    target.tvStudentCount = Utils.findRequiredViewAsType(source, R.id.tvStudentCount, "field 'tvStudentCount'", TextView.class);
    target.studentAadharLayout = Utils.findRequiredViewAsType(source, R.id.studentAadharLayout, "field 'studentAadharLayout'", LinearLayout.class);
    target.selectSpinnerLayout = Utils.findRequiredViewAsType(source, R.id.selectSpinnerLayout, "field 'selectSpinnerLayout'", LinearLayout.class);
    target.selectStudent_spinner = Utils.findOptionalViewAsType(source, R.id.selectStudent_spinner, "field 'selectStudent_spinner'", RDSearchableSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field first means a repeated unbind finds null and throws
    // instead of clearing twice.
    AttemptTheoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the fragment no longer holds the old view tree once the
    // binding is released.
    target.linearLayout = null;
    target.mEtStudentId = null;
    target.mSelectLanguage = null;
    target.mSelectSet = null;
    target.mBtnStart = null;
    target.mBtnAssessorStart = null;
    target.mBtnAssessorStop = null;
    target.mBtnAssessorNext = null;
    target.mAssessorLayout = null;
    target.mStudentLayout = null;
    target.txtStartStop = null;
    target.studentCountLayout = null;
    target.tvStudentCount = null;
    target.studentAadharLayout = null;
    target.selectSpinnerLayout = null;
    target.selectStudent_spinner = null;
  }
}
