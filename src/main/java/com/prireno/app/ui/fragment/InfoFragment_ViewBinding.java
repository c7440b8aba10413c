/*
 * Wires InfoFragment's mInfoWebView to fragment_info_webview in the given root. The lookup fails
 * if that view is missing or is not a WebView. unbind clears the field.
 */
package com.prireno.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    target.mInfoWebView = Utils.findRequiredViewAsType(source, R.id.fragment_info_webview, "field 'mInfoWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    // Nulling target makes a second unbind throw here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInfoWebView = null;
  }
}
