/*
 * Connects an ItemDetailFragment to the views of an inflated layout, and later disconnects it. The
 * constructor looks up each view by id in source and stores it in the matching fragment field. For
 * clickable views it also installs a debouncing click listener that calls previous, next or submit
 * on the fragment. It copies one integer resource into currentQuestionPosition. Each view that got
 * a listener is also kept in a private field so unbind can remove that listener. unbind may be
 * called at most once after the constructor, and it clears every view field the constructor set.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class ItemDetailFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private ItemDetailFragment target;

  /**
   * These hold the views that received a click listener, so unbind can detach it. Each stays null
   * when its id is not in the layout, and unbind skips those.
   */
  private View previousClickTarget;
  private View nextClickTarget;
  private View backClickTarget;
  private View submitClickTarget;
  private View skipClickTarget;
  private View attemptedClickTarget;
  private View remainingClickTarget;
  private View leftImageClickTarget;
  private View rightImageClickTarget;

  /**
   * Runs on the main thread because it touches views. Lookups with findOptionalViewAsType are
   * optional: when an id is absent the fragment field is set to null instead of failing, so the
   * fragment must null-check these fields.
   */
  @UiThread
  public ItemDetailFragment_ViewBinding(final ItemDetailFragment target, View source) {
    this.target = target;

    View view;
    target.cardView = Utils.findOptionalViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.tvSno = Utils.findOptionalViewAsType(source, R.id.tvSno, "field 'tvSno'", TextView.class);
    target.tvQuestion = Utils.findOptionalViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.imageView = Utils.findOptionalViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.radioGroup = Utils.findOptionalViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rb1 = Utils.findOptionalViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findOptionalViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findOptionalViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rb4 = Utils.findOptionalViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.txt_a = Utils.findOptionalViewAsType(source, R.id.txt_a, "field 'txt_a'", TextView.class);
    target.txt_b = Utils.findOptionalViewAsType(source, R.id.txt_b, "field 'txt_b'", TextView.class);
    target.txt_c = Utils.findOptionalViewAsType(source, R.id.txt_c, "field 'txt_c'", TextView.class);
    target.txt_d = Utils.findOptionalViewAsType(source, R.id.txt_d, "field 'txt_d'", TextView.class);
    // For clickable views, findViewById runs first so one lookup result serves both the field and
    // the listener. castView passes a null through, so a missing view gives a null field and no
    // listener.
    view = source.findViewById(R.id.btnPrevious);
    target.btnPrevious = Utils.castView(view, R.id.btnPrevious, "field 'btnPrevious'", Button.class);
    if (view != null) {
      previousClickTarget = view;
      // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
      // pending, so a quick double tap runs the handler only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // previous receives the clicked view. Several controls below call this same method, and
          // the view passed in is what differs between those calls.
          target.previous(p0);
        }
      });
    }
    view = source.findViewById(R.id.btnNext);
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    if (view != null) {
      nextClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // next takes no argument, unlike previous.
          target.next();
        }
      });
    }
    target.rlStart = Utils.findOptionalViewAsType(source, R.id.rlStart, "field 'rlStart'", RelativeLayout.class);
    target.bottom_layout = Utils.findOptionalViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    target.rlFinal = Utils.findOptionalViewAsType(source, R.id.rlFinal, "field 'rlFinal'", RelativeLayout.class);
    view = source.findViewById(R.id.btnBack);
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    if (view != null) {
      backClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.previous(p0);
        }
      });
    }
    view = source.findViewById(R.id.btnSubmit);
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    if (view != null) {
      submitClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // btnSubmit is the only view wired to submit.
          target.submit();
        }
      });
    }
    view = source.findViewById(R.id.btn_skip);
    target.btn_skip = Utils.castView(view, R.id.btn_skip, "field 'btn_skip'", Button.class);
    if (view != null) {
      skipClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The skip button also calls previous, passing itself as the view.
          target.previous(p0);
        }
      });
    }
    target.tvAttemptedCount = Utils.findOptionalViewAsType(source, R.id.tvAttemptedCount, "field 'tvAttemptedCount'", TextView.class);
    target.tvRemainingCount = Utils.findOptionalViewAsType(source, R.id.tvRemainingCount, "field 'tvRemainingCount'", TextView.class);
    // Whole layouts, not only buttons, are clickable here. Tapping the attempted-count or
    // remaining-count area calls previous with that layout as the view.
    view = source.findViewById(R.id.linLayAttempted);
    target.linLayAttempted = Utils.castView(view, R.id.linLayAttempted, "field 'linLayAttempted'", LinearLayout.class);
    if (view != null) {
      attemptedClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.previous(p0);
        }
      });
    }
    view = source.findViewById(R.id.linLayRemaining);
    target.linLayRemaining = Utils.castView(view, R.id.linLayRemaining, "field 'linLayRemaining'", LinearLayout.class);
    if (view != null) {
      remainingClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.previous(p0);
        }
      });
    }
    target.countLayout = Utils.findOptionalViewAsType(source, R.id.countLayout, "field 'countLayout'", LinearLayout.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The left and right images likewise call previous, each passing the ImageView that was
    // tapped.
    view = source.findViewById(R.id.left_image);
    target.left_image = Utils.castView(view, R.id.left_image, "field 'left_image'", ImageView.class);
    if (view != null) {
      leftImageClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.previous(p0);
        }
      });
    }
    view = source.findViewById(R.id.right_image);
    target.right_image = Utils.castView(view, R.id.right_image, "field 'right_image'", ImageView.class);
    if (view != null) {
      rightImageClickTarget = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.previous(p0);
        }
      });
    }
    // The four option images are optional lookups with no listener attached.
    target.optionA_image = Utils.findOptionalViewAsType(source, R.id.optionA_image, "field 'optionA_image'", ImageView.class);
    target.optionB_image = Utils.findOptionalViewAsType(source, R.id.optionB_image, "field 'optionB_image'", ImageView.class);
    target.optionC_image = Utils.findOptionalViewAsType(source, R.id.optionC_image, "field 'optionC_image'", ImageView.class);
    target.optionD_image = Utils.findOptionalViewAsType(source, R.id.optionD_image, "field 'optionD_image'", ImageView.class);
    // This is not a view. The starting question position is read once from an integer resource
    // through the layout's context, and unbind leaves it untouched.
    target.currentQuestionPosition = source.getContext().getResources().getInteger(R.integer.currentQuestionPosition);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is cleared before anything else, so a
    // repeated call reaches the exception below instead of clearing the fields a second time.
    ItemDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the fragment's references to the view hierarchy. Any later use
    // of them in the fragment sees null.
    target.cardView = null;
    target.tvSno = null;
    target.tvQuestion = null;
    target.imageView = null;
    target.radioGroup = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.txt_a = null;
    target.txt_b = null;
    target.txt_c = null;
    target.txt_d = null;
    target.btnPrevious = null;
    target.btnNext = null;
    target.rlStart = null;
    target.bottom_layout = null;
    target.rlFinal = null;
    target.btnBack = null;
    target.btnSubmit = null;
    target.btn_skip = null;
    target.tvAttemptedCount = null;
    target.tvRemainingCount = null;
    target.linLayAttempted = null;
    target.linLayRemaining = null;
    target.countLayout = null;
    target.recyclerView = null;
    target.left_image = null;
    target.right_image = null;
    target.optionA_image = null;
    target.optionB_image = null;
    target.optionC_image = null;
    target.optionD_image = null;

    // Listeners are removed only from views that received one in the constructor. The null checks
    // cover ids the layout did not contain.
    if (previousClickTarget != null) {
      previousClickTarget.setOnClickListener(null);
      previousClickTarget = null;
    }
    if (nextClickTarget != null) {
      nextClickTarget.setOnClickListener(null);
      nextClickTarget = null;
    }
    if (backClickTarget != null) {
      backClickTarget.setOnClickListener(null);
      backClickTarget = null;
    }
    if (submitClickTarget != null) {
      submitClickTarget.setOnClickListener(null);
      submitClickTarget = null;
    }
    if (skipClickTarget != null) {
      skipClickTarget.setOnClickListener(null);
      skipClickTarget = null;
    }
    if (attemptedClickTarget != null) {
      attemptedClickTarget.setOnClickListener(null);
      attemptedClickTarget = null;
    }
    if (remainingClickTarget != null) {
      remainingClickTarget.setOnClickListener(null);
      remainingClickTarget = null;
    }
    if (leftImageClickTarget != null) {
      leftImageClickTarget.setOnClickListener(null);
      leftImageClickTarget = null;
    }
    if (rightImageClickTarget != null) {
      rightImageClickTarget.setOnClickListener(null);
      rightImageClickTarget = null;
    }
  }
}
