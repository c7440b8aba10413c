/*
 * Wires the landing layout's quick-login and create-account buttons to LandingFragment's click
 * methods, in ButterKnife's generated binding style. No fields are assigned, only click handlers.
 * unbind removes them and throws if called a second time.
 */
package com.prireno.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class LandingFragment_ViewBinding implements Unbinder {
  private LandingFragment target;

  private View quickLogInButtonView;

  private View createAccountButtonView;

  @UiThread
  public LandingFragment_ViewBinding(final LandingFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, with the quoted method name in the error message.
    view = Utils.findRequiredView(source, R.id.fragment_landing_quickLogInButton, "method 'onQuickLoginButtonClick'");
    quickLogInButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuickLoginButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_landing_createAccountButton, "method 'onCreateAccountButtonClick'");
    createAccountButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateAccountButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the views' references to the fragment.
    quickLogInButtonView.setOnClickListener(null);
    quickLogInButtonView = null;
    createAccountButtonView.setOnClickListener(null);
    createAccountButtonView = null;
  }
}
