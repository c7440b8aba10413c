/*
 * Wires InfoActivity's mLoadingPB to the ai_pb_loading view and lets it be released. The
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

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoActivity_ViewBinding(InfoActivity target, View source) {
    this.target = target;

    target.mLoadingPB = Utils.findRequiredViewAsType(source, R.id.ai_pb_loading, "field 'mLoadingPB'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoActivity target = this.target;
    // Nulling target makes a second unbind throw here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingPB = null;
  }
}
