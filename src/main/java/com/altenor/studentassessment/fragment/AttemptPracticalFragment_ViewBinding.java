/*
 * Binds AttemptPracticalFragment's five view fields to views found under source, and nulls them
 * again in unbind. No click listeners are set here, so unbind only clears fields, and a second
 * unbind throws IllegalStateException.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class AttemptPracticalFragment_ViewBinding implements Unbinder {
  private AttemptPracticalFragment target;

  @UiThread
  public AttemptPracticalFragment_ViewBinding(AttemptPracticalFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Only recyclerView is optional. The other four use required lookups, which fail at bind time
    // with an error naming the field when the view is absent from the layout.
    target.msearchLayout = Utils.findRequiredViewAsType(source, R.id.searchLayout, "field 'msearchLayout'", LinearLayout.class);
    target.ad_sv = Utils.findRequiredViewAsType(source, R.id.ad_sv, "field 'ad_sv'", SearchView.class);
    target.header_text = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'header_text'", TextView.class);
    target.noRecordFoundLayout = Utils.findRequiredViewAsType(source, R.id.noRecordFoundLayout, "field 'noRecordFoundLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttemptPracticalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.msearchLayout = null;
    target.ad_sv = null;
    target.header_text = null;
    target.noRecordFoundLayout = null;
  }
}
