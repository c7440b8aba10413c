/*
 * Wires SettingsActivity's mLoadingPB to the as_pb_loading view and lets it be released. The
 * one-argument constructor searches the window's decor view. The two-argument one searches any
 * root given and fails if that id is missing or is not a ProgressBar.
 */
package com.prireno.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.mLoadingPB = Utils.findRequiredViewAsType(source, R.id.as_pb_loading, "field 'mLoadingPB'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Nulling target makes a second unbind throw here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingPB = null;
  }
}
