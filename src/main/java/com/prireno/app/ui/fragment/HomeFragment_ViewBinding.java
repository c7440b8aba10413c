/*
 * Binds HomeFragment's layout views and button clicks in ButterKnife's generated binding style.
 * The constructor looks up each id in the given root view, assigns the matching fragment fields
 * and wires four buttons to the fragment's click methods. unbind reverses this and may be called
 * only once.
 */
package com.prireno.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View updateButtonView;

  private View subscriptionButtonView;

  private View infoButtonView;

  private View settingsButtonView;

  /**
   * Must run on the UI thread. Every id must exist in source.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type. The quoted description goes into the
    // error message.
    target.mHomeIpErrorMessage = Utils.findRequiredViewAsType(source, R.id.home_ip_error, "field 'mHomeIpErrorMessage'", TextView.class);
    target.mHomeLoadingText = Utils.findRequiredViewAsType(source, R.id.home_loading_text_view, "field 'mHomeLoadingText'", TextView.class);
    target.mHomeSubscriptionLoading = Utils.findRequiredViewAsType(source, R.id.home_subscription_btn_loading, "field 'mHomeSubscriptionLoading'", ProgressBar.class);
    target.mHomeUpdateLoading = Utils.findRequiredViewAsType(source, R.id.home_update_btn_loading, "field 'mHomeUpdateLoading'", ProgressBar.class);
    View view;
    // The update and subscription buttons are both a field and a click target, so the view is
    // looked up first and then cast.
    view = Utils.findRequiredView(source, R.id.home_update_btn, "field 'mHomeUpdateButton' and method 'onUpdateBtnClick'");
    target.mHomeUpdateButton = Utils.castView(view, R.id.home_update_btn, "field 'mHomeUpdateButton'", TextView.class);
    updateButtonView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_subscription_btn, "field 'mHomeSubscriptionButton' and method 'onRenewSubscriptionBtnClick'");
    target.mHomeSubscriptionButton = Utils.castView(view, R.id.home_subscription_btn, "field 'mHomeSubscriptionButton'", TextView.class);
    subscriptionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRenewSubscriptionBtnClick();
      }
    });
    target.mHomeIpTextView = Utils.findRequiredViewAsType(source, R.id.home_ip_text_view, "field 'mHomeIpTextView'", TextView.class);
    target.mHomeLastUpdateTextView = Utils.findRequiredViewAsType(source, R.id.home_last_updated_text_view, "field 'mHomeLastUpdateTextView'", TextView.class);
    // The info and settings buttons get only click handlers, with no fragment field.
    view = Utils.findRequiredView(source, R.id.home_info_btn, "method 'onInfoButtonClick'");
    infoButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfoButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_settings_btn, "method 'onSettingsBtnClick'");
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before the field is cleared, so a second call hits the null check and
    // throws.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each fragment field so the view hierarchy is no longer reachable through it.
    target.mHomeIpErrorMessage = null;
    target.mHomeLoadingText = null;
    target.mHomeSubscriptionLoading = null;
    target.mHomeUpdateLoading = null;
    target.mHomeUpdateButton = null;
    target.mHomeSubscriptionButton = null;
    target.mHomeIpTextView = null;
    target.mHomeLastUpdateTextView = null;

    // Removing the listeners drops the views' references back to the fragment.
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    subscriptionButtonView.setOnClickListener(null);
    subscriptionButtonView = null;
    infoButtonView.setOnClickListener(null);
    infoButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
  }
}
