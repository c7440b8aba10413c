/*
 * Reports a click on a row together with that row's adapter position.
 */
package com.prireno.app.ui.adapter.holder;

import android.view.View;

public interface ItemClickListener {
    void onClick(View v, int position);
}
