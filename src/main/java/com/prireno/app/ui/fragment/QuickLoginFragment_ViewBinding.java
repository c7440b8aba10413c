/*
 * Connects QuickLoginFragment to its inflated layout and sends that layout's events to the
 * fragment's handler methods, then undoes both in unbind. The constructor looks up each view by id
 * and assigns it to the matching fragment field. For views that get a click, focus or text-change
 * listener, it also keeps a private reference here. unbind is meant to be called once, after the
 * constructor. It clears the fragment's view fields and detaches every listener it attached, and a
 * second call throws.
 */
package com.prireno.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class QuickLoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and events. unbind sets it to null, and that null is also
   * what marks the bindings as cleared.
   */
  private QuickLoginFragment target;

  /**
   * Views that got listeners are kept in this class, so unbind can still detach the listeners
   * after it has nulled the fragment's own fields.
   */
  private View facebookBtnView;

  private View twitterBtnView;

  private View googleBtnView;

  private View scanBtnView;

  private View emailTextView;

  /**
   * The watcher instances are stored because removeTextChangedListener has to be given the same
   * object that was added.
   */
  private TextWatcher emailTextWatcher;

  private View passwordTextView;

  private TextWatcher passwordTextWatcher;

  private View emailBtnView;

  private View closeBtnView;

  @UiThread
  public QuickLoginFragment_ViewBinding(final QuickLoginFragment target, View source) {
    this.target = target;

    target.quickLoginText = Utils.findRequiredViewAsType(source, R.id.quickLoginText, "field 'quickLoginText'", TextView.class);
    View view;
    // The view is found and cast in two steps because the same view is stored in the fragment and
    // also given a listener. castView checks that it really is a TextView.
    view = Utils.findRequiredView(source, R.id.fragment_login_facebookBtn, "field 'facebookBtn' and method 'onFacebookLoginBtnClick'");
    target.facebookBtn = Utils.castView(view, R.id.fragment_login_facebookBtn, "field 'facebookBtn'", TextView.class);
    facebookBtnView = view;
    // A debouncing listener drops a second tap that arrives before the first tap's handling has
    // been posted back, so one quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookLoginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_twitterBtn, "field 'twitterBtn' and method 'onTwitterLoginBtnClick'");
    target.twitterBtn = Utils.castView(view, R.id.fragment_login_twitterBtn, "field 'twitterBtn'", TextView.class);
    twitterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterLoginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_googleBtn, "field 'googleBtn' and method 'onGoogleLoginBtnClick'");
    target.googleBtn = Utils.castView(view, R.id.fragment_login_googleBtn, "field 'googleBtn'", TextView.class);
    googleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoogleLoginBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_login_scanBtn, "field 'scanBtn' and method 'onScanQRLoginBtnClick'");
    target.scanBtn = Utils.castView(view, R.id.fragment_login_scanBtn, "field 'scanBtn'", TextView.class);
    scanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanQRLoginBtnClick();
      }
    });
    // Views bound without listeners need no private reference here, because unbind only nulls
    // their fragment fields.
    target.orWithText = Utils.findRequiredViewAsType(source, R.id.fragment_login_orWithText, "field 'orWithText'", TextView.class);
    target.facebookBtnLoading = Utils.findRequiredViewAsType(source, R.id.fragment_login_facebookBtn_loading, "field 'facebookBtnLoading'", ProgressBar.class);
    target.twitterBtnLoading = Utils.findRequiredViewAsType(source, R.id.fragment_login_twitterBtn_loading, "field 'twitterBtnLoading'", ProgressBar.class);
    target.googleBtnLoading = Utils.findRequiredViewAsType(source, R.id.fragment_login_googleBtn_loading, "field 'googleBtnLoading'", ProgressBar.class);
    target.qrScanBtnLoading = Utils.findRequiredViewAsType(source, R.id.fragment_login_scanBtn_loading, "field 'qrScanBtnLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.fragment_login_emailText, "field 'emailText', method 'onEmailFocusChanged', and method 'onEmailTextChanged'");
    target.emailText = Utils.castView(view, R.id.fragment_login_emailText, "field 'emailText'", EditText.class);
    emailTextView = view;
    // Only the has-focus flag is passed on, so the fragment sees whether the email field gained or
    // lost focus, not which view it was.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onEmailFocusChanged(p1);
      }
    });
    // Only onTextChanged is forwarded, and without its arguments. It fires on every change to the
    // text, including changes made from code with setText.
    emailTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEmailTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(emailTextWatcher);
    // The password field has a text watcher but no focus listener, so unbind only removes the
    // watcher from it.
    view = Utils.findRequiredView(source, R.id.fragment_login_passwordText, "field 'passwordText' and method 'onPasswordTextChanged'");
    target.passwordText = Utils.castView(view, R.id.fragment_login_passwordText, "field 'passwordText'", EditText.class);
    passwordTextView = view;
    passwordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPasswordTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(passwordTextWatcher);
    view = Utils.findRequiredView(source, R.id.fragment_login_emailBtn, "field 'emailBtn' and method 'onEmailBtnClick'");
    target.emailBtn = Utils.castView(view, R.id.fragment_login_emailBtn, "field 'emailBtn'", TextView.class);
    emailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailBtnClick();
      }
    });
    target.emailLoading = Utils.findRequiredViewAsType(source, R.id.fragment_login_emailBtn_Loading, "field 'emailLoading'", ProgressBar.class);
    // These containers are bound as plain View, with no cast, because the fragment uses only View
    // methods on them.
    target.mLoginContainer = Utils.findRequiredView(source, R.id.fl_login_container, "field 'mLoginContainer'");
    target.mEmailLoginBtnContainer = Utils.findRequiredView(source, R.id.fl_login_submit_container, "field 'mEmailLoginBtnContainer'");
    target.mLoginRoundedBg = Utils.findRequiredView(source, R.id.fl_vi_login_bg, "field 'mLoginRoundedBg'");
    target.mPasswordContainer = Utils.findRequiredView(source, R.id.fl_password_container, "field 'mPasswordContainer'");
    // The close button has no fragment field. Only closeBtnView holds it, so that its click
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.fl_vi_login_close, "method 'onCloseBtnClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied into a local, checked and then nulled before anything is cleared. This
    // way a second unbind fails at once with IllegalStateException instead of working on
    // already-cleared views.
    QuickLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the fragment with no references to views of a layout that
    // is going away.
    target.quickLoginText = null;
    target.facebookBtn = null;
    target.twitterBtn = null;
    target.googleBtn = null;
    target.scanBtn = null;
    target.orWithText = null;
    target.facebookBtnLoading = null;
    target.twitterBtnLoading = null;
    target.googleBtnLoading = null;
    target.qrScanBtnLoading = null;
    target.emailText = null;
    target.passwordText = null;
    target.emailBtn = null;
    target.emailLoading = null;
    target.mLoginContainer = null;
    target.mEmailLoginBtnContainer = null;
    target.mLoginRoundedBg = null;
    target.mPasswordContainer = null;

    // The listeners are anonymous classes that capture the fragment, so they are detached before
    // the private references are dropped.
    facebookBtnView.setOnClickListener(null);
    facebookBtnView = null;
    twitterBtnView.setOnClickListener(null);
    twitterBtnView = null;
    googleBtnView.setOnClickListener(null);
    googleBtnView = null;
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    // The email field carries both a focus listener and a watcher, so both are removed. The
    // watcher is removed before its field is nulled, because removal needs that instance.
    emailTextView.setOnFocusChangeListener(null);
    ((TextView) emailTextView).removeTextChangedListener(emailTextWatcher);
    emailTextWatcher = null;
    emailTextView = null;
    ((TextView) passwordTextView).removeTextChangedListener(passwordTextWatcher);
    passwordTextWatcher = null;
    passwordTextView = null;
    emailBtnView.setOnClickListener(null);
    emailBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
