/*
 * Shows a service name and a region code or name for one region row. Row clicks, with the holder's
 * current adapter position, go to the ItemClickListener that SettingsAdapter sets on every bind.
 */
package com.prireno.app.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prireno.app.R;
import com.prireno.app.ui.adapter.SettingsAdapter;

public class SettingsRegionsViewHolder
        extends SettingsMainViewHolder
        implements View.OnClickListener {

    @BindView(R.id.settings_textview_region)
    public TextView mRegionText;

    @BindView(R.id.settings_textview_code)
    public TextView mRegionCodeText;

    SettingsAdapter.FragmentCallback mFragmentCallback;

    private ItemClickListener mClickListener;

    public SettingsRegionsViewHolder(View view, SettingsAdapter.FragmentCallback fragmentCallback) {
        super(view);
        ButterKnife.bind(this, view);
        mFragmentCallback = fragmentCallback;
        view.setOnClickListener(this);
    }

    public void setClickListener(ItemClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // The listener must be set before the first click. getAdapterPosition gives the position
        // at click time, which can be RecyclerView.NO_POSITION while the row is being removed.
        mClickListener.onClick(v, getAdapterPosition());
    }
}
