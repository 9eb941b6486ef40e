/*
 * Looks up the fourteen views of one assessment row under a source view and stores each one in the
 * matching field of an AssessmentAdapter.ViewHolder. unbind later sets every one of those fields
 * back to null. The constructor does the binding and must run first. The holder reference is the
 * only state the two share, and unbind can succeed only once.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class AssessmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. The constructor sets it and unbind clears it, and null
   * here means the bindings are already cleared.
   */
  private AssessmentAdapter.ViewHolder target;

  @UiThread
  public AssessmentAdapter$ViewHolder_ViewBinding(AssessmentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is optional: a view id missing from the source leaves its field null instead of
    // failing. The quoted field name labels the error if the found view has the wrong type.
    target.mQpName = Utils.findOptionalViewAsType(source, R.id.tvQpName, "field 'mQpName'", TextView.class);
    target.mContentView = Utils.findOptionalViewAsType(source, R.id.tvContent, "field 'mContentView'", TextView.class);
    target.mDateFrom = Utils.findOptionalViewAsType(source, R.id.tvDateFrom, "field 'mDateFrom'", TextView.class);
    target.mDuration = Utils.findOptionalViewAsType(source, R.id.tvDuration, "field 'mDuration'", TextView.class);
    target.mDurationTime = Utils.findOptionalViewAsType(source, R.id.tvDurationTime, "field 'mDurationTime'", TextView.class);
    target.mFabAttempt = Utils.findOptionalViewAsType(source, R.id.fabAttempt, "field 'mFabAttempt'", FloatingActionButton.class);
    target.mBtnAssessmentFeedback = Utils.findOptionalViewAsType(source, R.id.btnAssessmentFeedback, "field 'mBtnAssessmentFeedback'", AppCompatButton.class);
    target.mBtnRecordPhotoVideo = Utils.findOptionalViewAsType(source, R.id.btnRecordPhotoVideo, "field 'mBtnRecordPhotoVideo'", AppCompatButton.class);
    target.mBtnAttemptTheory = Utils.findOptionalViewAsType(source, R.id.btnAttemptTheory, "field 'mBtnAttemptTheory'", AppCompatButton.class);
    target.mBtnAttemptPractical = Utils.findOptionalViewAsType(source, R.id.btnAttemptPractical, "field 'mBtnAttemptPractical'", AppCompatButton.class);
    target.tvTimeFrom = Utils.findOptionalViewAsType(source, R.id.tvTimeFrom, "field 'tvTimeFrom'", TextView.class);
    target.forceSync = Utils.findOptionalViewAsType(source, R.id.forceSync, "field 'forceSync'", ImageView.class);
    target.delete = Utils.findOptionalViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.qp_name_layout = Utils.findOptionalViewAsType(source, R.id.qp_name_layout, "field 'qp_name_layout'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call through, as CallSuper requires, so the holder's fields
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is read and cleared before any field is nulled, so a second unbind finds null
    // and throws at once rather than repeating the work.
    AssessmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the row's views from the holder, in the same order they were
    // bound.
    target.mQpName = null;
    target.mContentView = null;
    target.mDateFrom = null;
    target.mDuration = null;
    target.mDurationTime = null;
    target.mFabAttempt = null;
    target.mBtnAssessmentFeedback = null;
    target.mBtnRecordPhotoVideo = null;
    target.mBtnAttemptTheory = null;
    target.mBtnAttemptPractical = null;
    target.tvTimeFrom = null;
    target.forceSync = null;
    target.delete = null;
    target.qp_name_layout = null;
  }
}
