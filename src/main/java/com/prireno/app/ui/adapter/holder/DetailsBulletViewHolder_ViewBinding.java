/*
 * Wires a DetailsBulletViewHolder to its row by looking up the divider and text views by id and
 * storing them in the holder's fields, and unbind clears them again.
 */
package com.prireno.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class DetailsBulletViewHolder_ViewBinding implements Unbinder {
  private DetailsBulletViewHolder target;

  @UiThread
  public DetailsBulletViewHolder_ViewBinding(DetailsBulletViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is absent from
    // the row. The text view is also checked to be a TextView.
    target.mDetailsDelimiter = Utils.findRequiredView(source, R.id.details_bullet_delimiter, "field 'mDetailsDelimiter'");
    target.mDetailsTextView = Utils.findRequiredViewAsType(source, R.id.details_bullet_text_view, "field 'mDetailsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsBulletViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailsDelimiter = null;
    target.mDetailsTextView = null;
  }
}
