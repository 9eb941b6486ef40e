/*
 * Sets the optional view fields of AssessmentListActivity from a view tree, and clears them again
 * on unbind.
 */
package com.altenor.studentassessment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class AssessmentListActivity_ViewBinding implements Unbinder {
  private AssessmentListActivity target;

  @UiThread
  public AssessmentListActivity_ViewBinding(AssessmentListActivity target) {
    // With no explicit root, views are searched for in the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssessmentListActivity_ViewBinding(AssessmentListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Uses a plain lookup with no type check, matching the field's View type. It is null when the
    // id is absent.
    target.recyclerView = source.findViewById(R.id.item_list);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssessmentListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
