/*
 * Connects a RemainingQuestionsFragment to the views under source and later breaks that link. The
 * title, list and layout views are looked up as optional, so a missing id leaves the field null
 * instead of failing. The cancel and save buttons are wired to the fragment's onButtonClick.
 * unbind may run only once; it nulls every bound field and detaches the click listeners.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class RemainingQuestionsFragment_ViewBinding implements Unbinder {
  private RemainingQuestionsFragment target;

  /**
   * Holds the button that got a listener so unbind can remove it; stays null when source has no
   * btnCancel.
   */
  private View view2131230770;

  private View view2131230778;

  @UiThread
  public RemainingQuestionsFragment_ViewBinding(final RemainingQuestionsFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvQuestions = Utils.findOptionalViewAsType(source, R.id.rvQuestions, "field 'rvQuestions'", RecyclerView.class);
    target.relLay = Utils.findOptionalViewAsType(source, R.id.relLay, "field 'relLay'", RelativeLayout.class);
    // The buttons go through findViewById instead of a required lookup, so a listener is attached
    // only when the button exists. Both buttons share onButtonClick, which must tell them apart by
    // the clicked view.
    view = source.findViewById(R.id.btnCancel);
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    if (view != null) {
      view2131230770 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.btnSave);
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    if (view != null) {
      view2131230778 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    RemainingQuestionsFragment target = this.target;
    // A second unbind throws here because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvQuestions = null;
    target.relLay = null;
    target.btnCancel = null;
    target.btnSave = null;

    if (view2131230770 != null) {
      view2131230770.setOnClickListener(null);
      view2131230770 = null;
    }
    if (view2131230778 != null) {
      view2131230778.setOnClickListener(null);
      view2131230778 = null;
    }
  }
}
