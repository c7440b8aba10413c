/*
 * Common holder base for the details list, so DetailsAdapter can handle bullet and region rows
 * under one type.
 */
package com.prireno.app.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DetailsViewHolder extends RecyclerView.ViewHolder {

    public DetailsViewHolder(View itemView) {
        super(itemView);
    }
}
