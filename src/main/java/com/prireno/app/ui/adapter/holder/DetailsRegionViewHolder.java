/*
 * Represents one selectable region row that shows the region name and remembers the region code
 * bound to it. It draws a filled or an empty check mark for the selected state. A click anywhere
 * on the row passes that code to the RegionSelectedCallback given at construction.
 */
package com.prireno.app.ui.adapter.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prireno.app.R;
import com.prireno.app.ui.adapter.DetailsAdapter;

public class DetailsRegionViewHolder
        extends DetailsViewHolder
        implements View.OnClickListener {

    @BindView(R.id.details_region_checkBtn)
    ImageButton mRegionCheckBtn;

    @BindView(R.id.details_region_text_view)
    TextView mRegionTextView;

    /**
     * Set on every bind. It holds null until the first bind, and a click before then reports that
     * null.
     */
    private String mRegionCode;
    private DetailsAdapter.RegionSelectedCallback mRegionSelectedCallback;

    public DetailsRegionViewHolder(View itemView,
                                   DetailsAdapter.RegionSelectedCallback regionSelectedCallback) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mRegionSelectedCallback = regionSelectedCallback;
        // The whole row, not just the check button, is the click target.
        itemView.setOnClickListener(this);
    }

    public void setRegionCode(String regionCode) {
        mRegionCode = regionCode;
    }

    /**
     * Only the button background changes, and the holder keeps no selected flag of its own.
     */
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            mRegionCheckBtn.setBackgroundResource(R.drawable.checkmark);

        } else {
            mRegionCheckBtn.setBackgroundResource(R.drawable.checkmark_circle);
        }
    }

    public TextView getRegionTextView() {
        return mRegionTextView;
    }

    public void setRegionTextView(TextView regionTextView) {
        mRegionTextView = regionTextView;
    }

    @Override
    public void onClick(View v) {
        mRegionSelectedCallback.regionSelected(mRegionCode);
    }
}
