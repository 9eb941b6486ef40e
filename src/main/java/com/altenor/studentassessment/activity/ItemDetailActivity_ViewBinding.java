/*
 * Looks up the time and count TextViews in a view tree and stores them on the activity's fields,
 * and unbind sets those fields back to null. The one-argument constructor uses the window's decor
 * view as that tree.
 */
package com.altenor.studentassessment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class ItemDetailActivity_ViewBinding implements Unbinder {
  private ItemDetailActivity target;

  @UiThread
  public ItemDetailActivity_ViewBinding(ItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemDetailActivity_ViewBinding(ItemDetailActivity target, View source) {
    this.target = target;

    target.time = Utils.findOptionalViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.count = Utils.findOptionalViewAsType(source, R.id.count, "field 'count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemDetailActivity target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.count = null;
  }
}
