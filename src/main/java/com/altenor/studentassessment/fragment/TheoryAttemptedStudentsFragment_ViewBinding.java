/*
 * Connects the fragment's recyclerView field to the view with that id under the given root and
 * clears it on unbind. A second unbind throws.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class TheoryAttemptedStudentsFragment_ViewBinding implements Unbinder {
  private TheoryAttemptedStudentsFragment target;

  @UiThread
  public TheoryAttemptedStudentsFragment_ViewBinding(TheoryAttemptedStudentsFragment target, View source) {
    this.target = target;

    // Optional lookup: when the layout has no such id, the field is left null instead of the
    // binding failing.
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TheoryAttemptedStudentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
