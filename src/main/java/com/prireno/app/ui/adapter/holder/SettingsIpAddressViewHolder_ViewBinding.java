/*
 * Connects a SettingsIpAddressViewHolder to its row. It fills the label and switch fields, routes
 * the switch's checked changes to onSwitchCheckedChange, and routes clicks on the container to
 * onCellClicked. The two views that carry listeners are kept in fields so unbind can remove those
 * listeners after clearing the holder's fields.
 */
package com.prireno.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class SettingsIpAddressViewHolder_ViewBinding implements Unbinder {
  private SettingsIpAddressViewHolder target;

  private View view2131558648;

  private View view2131558646;

  @UiThread
  public SettingsIpAddressViewHolder_ViewBinding(final SettingsIpAddressViewHolder target,
      View source) {
    this.target = target;

    target.mTextViewIpAuto = Utils.findRequiredViewAsType(source, R.id.settings_textview_ipauto, "field 'mTextViewIpAuto'", TextView.class);
    View view;
    // One lookup serves both the field and the listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.settings_switch, "field 'mSwitchIpAuto' and method 'onSwitchCheckedChange'");
    // castView checks that the found view is a SwitchCompat before storing it.
    target.mSwitchIpAuto = Utils.castView(view, R.id.settings_switch, "field 'mSwitchIpAuto'", SwitchCompat.class);
    view2131558648 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSwitchCheckedChange();
      }
    });
    view = Utils.findRequiredView(source, R.id.si_container, "method 'onCellClicked'");
    view2131558646 = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the next pass of
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCellClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsIpAddressViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, then both listeners are detached so neither view keeps a
    // reference to the holder.
    target.mTextViewIpAuto = null;
    target.mSwitchIpAuto = null;

    ((CompoundButton) view2131558648).setOnCheckedChangeListener(null);
    view2131558648 = null;
    view2131558646.setOnClickListener(null);
    view2131558646 = null;
  }
}
