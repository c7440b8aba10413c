/*
 * Looks up the region and code text views of a SettingsRegionsViewHolder row by id, checks that
 * both are TextViews and stores them in the holder. unbind sets both back to null.
 */
package com.prireno.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class SettingsRegionsViewHolder_ViewBinding implements Unbinder {
  private SettingsRegionsViewHolder target;

  @UiThread
  public SettingsRegionsViewHolder_ViewBinding(SettingsRegionsViewHolder target, View source) {
    this.target = target;

    target.mRegionText = Utils.findRequiredViewAsType(source, R.id.settings_textview_region, "field 'mRegionText'", TextView.class);
    target.mRegionCodeText = Utils.findRequiredViewAsType(source, R.id.settings_textview_code, "field 'mRegionCodeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsRegionsViewHolder target = this.target;
    // unbind may run only once, because a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionText = null;
    target.mRegionCodeText = null;
  }
}
