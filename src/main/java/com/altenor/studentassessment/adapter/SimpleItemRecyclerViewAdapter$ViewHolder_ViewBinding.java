/*
 * Binds the row widgets of SimpleItemRecyclerViewAdapter.ViewHolder to views found by id inside
 * the row's root view, and clears them again on unbind. The constructor fills every field through
 * Butter Knife's optional lookup, so an id missing from the inflated layout leaves its field null
 * instead of failing right away. Unbind works only once per binding.
 */
package com.altenor.studentassessment.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class SimpleItemRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private SimpleItemRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public SimpleItemRecyclerViewAdapter$ViewHolder_ViewBinding(SimpleItemRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // The text after the id only names the field in error messages; the view's class must match
    // the field's declared type.
    target.mIdView = Utils.findOptionalViewAsType(source, R.id.tvId, "field 'mIdView'", TextView.class);
    target.mContentView = Utils.findOptionalViewAsType(source, R.id.tvContent, "field 'mContentView'", TextView.class);
    target.mDateFrom = Utils.findOptionalViewAsType(source, R.id.tvDateFrom, "field 'mDateFrom'", TextView.class);
    target.mDateTo = Utils.findOptionalViewAsType(source, R.id.tvDateTo, "field 'mDateTo'", TextView.class);
    target.mDurationTime = Utils.findOptionalViewAsType(source, R.id.tvDurationTime, "field 'mDurationTime'", TextView.class);
    target.mFabAttempt = Utils.findOptionalViewAsType(source, R.id.fabAttempt, "field 'mFabAttempt'", FloatingActionButton.class);
    target.mBtnAttempt = Utils.findOptionalViewAsType(source, R.id.btnAttempt, "field 'mBtnAttempt'", AppCompatButton.class);
    target.mBtnStart = Utils.findOptionalViewAsType(source, R.id.btnStart, "field 'mBtnStart'", AppCompatButton.class);
    target.mBtnMarkAbsent = Utils.findOptionalViewAsType(source, R.id.btnMarkAbsent, "field 'mBtnMarkAbsent'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleItemRecyclerViewAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the holder's views are released
    // even though the holder object may outlive this binding.
    this.target = null;

    target.mIdView = null;
    target.mContentView = null;
    target.mDateFrom = null;
    target.mDateTo = null;
    target.mDurationTime = null;
    target.mFabAttempt = null;
    target.mBtnAttempt = null;
    target.mBtnStart = null;
    target.mBtnMarkAbsent = null;
  }
}
