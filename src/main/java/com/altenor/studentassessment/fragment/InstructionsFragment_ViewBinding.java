/*
 * Looks up the list and the next button in a fragment's inflated view. On unbind it clears them
 * again, so the fragment keeps no view references once its view is gone.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class InstructionsFragment_ViewBinding implements Unbinder {
  private InstructionsFragment target;

  @UiThread
  public InstructionsFragment_ViewBinding(InstructionsFragment target, View source) {
    this.target = target;

    // The optional lookup leaves the field null instead of throwing when the layout lacks that id.
    target.listView = Utils.findOptionalViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.mBtnNext = Utils.findOptionalViewAsType(source, R.id.btn_next, "field 'mBtnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstructionsFragment target = this.target;
    // A second unbind() throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.mBtnNext = null;
  }
}
