/*
 * Fills a DetailsRegionViewHolder's check-button and text fields from the row by id, checking each
 * view's type, and clears them on unbind.
 */
package com.prireno.app.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prireno.app.R;

public class DetailsRegionViewHolder_ViewBinding implements Unbinder {
  private DetailsRegionViewHolder target;

  @UiThread
  public DetailsRegionViewHolder_ViewBinding(DetailsRegionViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here with an error that names the quoted
    // field.
    target.mRegionCheckBtn = Utils.findRequiredViewAsType(source, R.id.details_region_checkBtn, "field 'mRegionCheckBtn'", ImageButton.class);
    target.mRegionTextView = Utils.findRequiredViewAsType(source, R.id.details_region_text_view, "field 'mRegionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsRegionViewHolder target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionCheckBtn = null;
    target.mRegionTextView = null;
  }
}
