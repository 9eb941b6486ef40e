/*
 * Connects a LoginFragment to its inflated login layout, and later undoes it. The constructor
 * stores the views in the fragment's fields. It forwards the password field's editor actions to
 * onPasswordEditorAction and sign-in button clicks to signIn. Both of those views are kept so
 * unbind can remove their listeners. unbind may run only once; it clears every field it set and
 * detaches both listeners.
 */
package com.altenor.studentassessment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altenor.studentassessment.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View passwordEditorView;
  private View signInClickView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.mEmailView = Utils.findOptionalViewAsType(source, R.id.email, "field 'mEmailView'", AutoCompleteTextView.class);
    // The password field is required: findRequiredView throws when the layout has no view with
    // this id. Unlike the other lookups, this one never leaves its field null.
    view = Utils.findRequiredView(source, R.id.password, "method 'onPasswordEditorAction'");
    target.mPasswordView = Utils.castView(view, R.id.password, "field 'mPasswordView'", EditText.class);
    passwordEditorView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is forwarded; the view and KeyEvent are dropped. The boolean result
        // decides whether the editor treats the action as handled.
        return target.onPasswordEditorAction(p1);
      }
    });
    // These use plain findViewById, so both fields are null when the layout lacks the ids.
    target.mProgressView = source.findViewById(R.id.login_progress);
    target.mLoginFormView = source.findViewById(R.id.login_form);
    view = source.findViewById(R.id.email_sign_in_button);
    target.mEmailSignInButton = Utils.castView(view, R.id.email_sign_in_button, "field 'mEmailSignInButton'", Button.class);
    if (view != null) {
      signInClickView = view;
      // The debouncing listener ignores a second tap that arrives before the first click has been
      // handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.signIn();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmailView = null;
    target.mPasswordView = null;
    target.mProgressView = null;
    target.mLoginFormView = null;
    target.mEmailSignInButton = null;

    ((TextView) passwordEditorView).setOnEditorActionListener(null);
    passwordEditorView = null;
    if (signInClickView != null) {
      signInClickView.setOnClickListener(null);
      signInClickView = null;
    }
  }
}
