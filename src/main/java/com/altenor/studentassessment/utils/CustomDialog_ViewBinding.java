/*
 * Connects CustomDialog's fields and click handlers to views in its window, and undoes that on
 * unbind. The one-argument constructor takes the dialog's decor view, so it finds views only after
 * content is set. The radio group is only looked up, while each button and the OK label get a
 * listener when present.
 */
package com.altenor.studentassessment.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class CustomDialog_ViewBinding implements Unbinder {
  private CustomDialog target;

  /**
   * These fields keep the views that were given listeners so unbind can detach them; each stays
   * null when its view was absent.
   */
  private View view2131230944;

  private View view2131230943;

  private View view2131231070;

  @UiThread
  public CustomDialog_ViewBinding(CustomDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomDialog_ViewBinding(final CustomDialog target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findOptionalViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    // findViewById may return null; the cast passes null through, matching the nullable field, and
    // the listener is then skipped.
    view = source.findViewById(R.id.rbHindi);
    target.rbHindi = Utils.castView(view, R.id.rbHindi, "field 'rbHindi'", RadioButton.class);
    if (view != null) {
      view2131230944 = view;
      // The debouncing listener drops a click that follows another too closely, and castParam
      // turns the clicked view back into a RadioButton for the handler.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onRadioButtonClicked(Utils.castParam(clicked, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
        }
      });
    }
    view = source.findViewById(R.id.rbEnglish);
    target.rbEnglish = Utils.castView(view, R.id.rbEnglish, "field 'rbEnglish'", RadioButton.class);
    if (view != null) {
      view2131230943 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onRadioButtonClicked(Utils.castParam(clicked, "doClick", 0, "onRadioButtonClicked", 0, RadioButton.class));
        }
      });
    }
    view = source.findViewById(R.id.tvOk);
    target.tvOk = Utils.castView(view, R.id.tvOk, "field 'tvOk'", TextView.class);
    if (view != null) {
      view2131231070 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onOkClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomDialog target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rbHindi = null;
    target.rbEnglish = null;
    target.tvOk = null;

    // Removing the listeners drops their reference to the dialog.
    if (view2131230944 != null) {
      view2131230944.setOnClickListener(null);
      view2131230944 = null;
    }
    if (view2131230943 != null) {
      view2131230943.setOnClickListener(null);
      view2131230943 = null;
    }
    if (view2131231070 != null) {
      view2131231070.setOnClickListener(null);
      view2131231070 = null;
    }
  }
}
