/*
 * Feeds a RecyclerView with a list of DetailsCard items and shows each one as either a bullet row
 * or a selectable region row, chosen by the card's own type value. getItemViewType passes that
 * value to onCreateViewHolder, which inflates the matching layout and holder. onBindViewHolder
 * then fills the holder from the card at the same position. Region holders receive the
 * RegionSelectedCallback given here, so a tap on a region row reports that row's region code back
 * to the owner of the adapter.
 */
package com.prireno.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prireno.app.R;
import com.prireno.app.sync.model.DetailsCard;
import com.prireno.app.ui.adapter.holder.DetailsBulletViewHolder;
import com.prireno.app.ui.adapter.holder.DetailsRegionViewHolder;
import com.prireno.app.ui.adapter.holder.DetailsViewHolder;

import java.util.ArrayList;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsViewHolder> {
    /**
     * View-type values. Each card's getType() result is expected to equal one of these, since the
     * create and bind switches handle only these two.
     */
    public static final int TYPE_BULLET = 0;
    public static final int TYPE_REGION = 1;

    /**
     * Implemented by the owner of the adapter and called with the region code of the tapped region
     * row.
     */
    public interface RegionSelectedCallback {
        void regionSelected(String regionCode);
    }

    /**
     * Stored by reference, so later changes to the list show only after the owner notifies the
     * adapter.
     */
    private ArrayList<DetailsCard> mDataset;
    private RegionSelectedCallback mRegionSelectedCallback;

    public DetailsAdapter(ArrayList<DetailsCard> dataset,
                          RegionSelectedCallback regionSelectedCallback) {
        mRegionSelectedCallback = regionSelectedCallback;
        mDataset = dataset;
    }

    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position).getType();
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        DetailsViewHolder holder = null;

        switch (viewType) {
            case TYPE_BULLET:
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                ViewGroup vBullet = (ViewGroup) mInflater
                        .inflate(R.layout.details_bullet_layout, parent, false);
                holder = new DetailsBulletViewHolder(vBullet);
                break;
            case TYPE_REGION:
                ViewGroup vRegion = (ViewGroup) mInflater
                        .inflate(R.layout.details_layout, parent, false);
                // Only region holders get the callback, because bullet rows take no clicks here.
                holder = new DetailsRegionViewHolder(vRegion, mRegionSelectedCallback);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_BULLET:
                DetailsBulletViewHolder detailsBulletViewHolder = (DetailsBulletViewHolder) holder;
                String channel = mDataset.get(position).getText();
                detailsBulletViewHolder.getDetailsTextView().setText(channel);
                // The divider under a bullet shows only when the next card is a region, marking
                // where bullets end and regions begin. For cards [bullet, bullet, region] it is
                // hidden at position 0 and shown at position 1. The size check stops the last card
                // from reading past the end of the list.
                if (mDataset.size() > position + 1 && mDataset.get(position+1).getType() == TYPE_REGION) {
                    detailsBulletViewHolder.getDetailsDelimiter().setVisibility(View.VISIBLE);
                } else {
                    detailsBulletViewHolder.getDetailsDelimiter().setVisibility(View.GONE);
                }
                break;
            case TYPE_REGION:
                DetailsRegionViewHolder detailsRegionViewHolder = (DetailsRegionViewHolder) holder;
                String region = mDataset.get(position).getText();
                boolean isChecked = mDataset.get(position).isChecked();
                String regionCode = mDataset.get(position).getRegionCode();
                detailsRegionViewHolder.getRegionTextView().setText(region);
                // Every bind sets both the check state and the region code, because a recycled
                // holder still holds the values of its previous row.
                detailsRegionViewHolder.setChecked(isChecked);
                detailsRegionViewHolder.setRegionCode(regionCode);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
}
