/*
 * Routes clicks on the logout container of a SettingsLogOutViewHolder to onLogoutTextViewClick
 * through a debouncing listener, and removes that listener on unbind.
 */
package com.prireno.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class SettingsLogOutViewHolder_ViewBinding implements Unbinder {
  private SettingsLogOutViewHolder target;

  private View view2131558649;

  @UiThread
  public SettingsLogOutViewHolder_ViewBinding(final SettingsLogOutViewHolder target,
      View source) {
    // The holder has no bound fields, so target here serves only to guard against a second unbind.
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.sl_logout_container, "method 'onLogoutTextViewClick'");
    view2131558649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutTextViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, so the listener is removed only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131558649.setOnClickListener(null);
    view2131558649 = null;
  }
}
