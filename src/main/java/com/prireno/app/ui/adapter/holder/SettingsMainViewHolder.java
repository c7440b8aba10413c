/*
 * Shared holder base for the settings list, so SettingsAdapter can return any of its row holders
 * as one type.
 */
package com.prireno.app.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SettingsMainViewHolder extends RecyclerView.ViewHolder {

    public SettingsMainViewHolder(View itemView) {
        super(itemView);
    }
}
