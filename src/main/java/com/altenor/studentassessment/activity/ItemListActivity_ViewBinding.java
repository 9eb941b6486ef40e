/*
 * Binds an ItemListActivity's toolbar, list, layout, input field, icon, progress bar and message
 * views from a view tree, and routes taps on the ivGo view to the activity's checkStudentExist.
 * unbind clears those fields and detaches the click listener, and it may run only once per
 * binding.
 */
package com.altenor.studentassessment.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class ItemListActivity_ViewBinding implements Unbinder {
  private ItemListActivity target;

  /**
   * Kept so that unbind can remove the click listener; it stays null if the layout has no ivGo
   * view.
   */
  private View ivGoView;

  @UiThread
  public ItemListActivity_ViewBinding(ItemListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemListActivity_ViewBinding(final ItemListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A plain findViewById with no type check; the field gets null when the layout lacks this id.
    target.recyclerView = source.findViewById(R.id.item_list);
    target.relativeLayout = Utils.findOptionalViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.etAdhar = Utils.findOptionalViewAsType(source, R.id.etAdhar, "field 'etAdhar'", EditText.class);
    View view = source.findViewById(R.id.ivGo);
    target.ivGo = Utils.castView(view, R.id.ivGo, "field 'ivGo'", ImageView.class);
    // The listener is attached only when the view exists, so a layout without ivGo gets no click
    // handling and nothing to detach later.
    if (view != null) {
      ivGoView = view;
      // The debouncing listener suppresses rapid repeat taps, so one double tap does not run
      // checkStudentExist twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.checkStudentExist();
        }
      });
    }
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvMessage = Utils.findOptionalViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.relativeLayout = null;
    target.etAdhar = null;
    target.ivGo = null;
    target.progressBar = null;
    target.tvMessage = null;

    if (ivGoView != null) {
      ivGoView.setOnClickListener(null);
      ivGoView = null;
    }
  }
}
