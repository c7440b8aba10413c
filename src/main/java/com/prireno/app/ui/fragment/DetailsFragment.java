/*
 * Builds a vertical list of region cards from the launching activity's intent extras, and returns
 * the chosen region code to the caller as the activity result. onCreateView reads the channel
 * list, service name, service id and currently selected region code from the extras. It turns each
 * Channel into DetailsCard rows and hands them to DetailsAdapter with this fragment as the
 * callback. The adapter then calls regionSelected.
 */
package com.prireno.app.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prireno.app.R;
import com.prireno.app.sync.model.Channel;
import com.prireno.app.sync.model.DetailsCard;
import com.prireno.app.sync.model.Service;
import com.prireno.app.ui.adapter.DetailsAdapter;

import java.util.ArrayList;

/**
 * Lists the regions of a service. When a region is clicked, region selected puts
 * the selected region code in a new intent, sets it as the activity's result and
 * finishes the activity.
 */

public class DetailsFragment extends Fragment implements DetailsAdapter.RegionSelectedCallback {

    @BindView(R.id.details_recycler_view)
    RecyclerView mRecyclerView;

    public DetailsFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_details , container , false);
        ButterKnife.bind(this , view);
        ArrayList<DetailsCard> dataset = new ArrayList<>();
        // Extras come from the host activity's intent, not from fragment arguments. With no
        // extras, no adapter is set and the list stays empty.
        Bundle data = getActivity().getIntent().getExtras();
        if( data != null ){
            ArrayList<Channel> channels = data.getParcelableArrayList(getResources().getString(R.string.parcel_key_service));
            final String name = data.getString(getResources().getString(R.string.service_name_key));
            final String serviceId = data.getString(getString(R.string.service_id_key));
            final String selectedRegionCode = data.getString(getResources().getString(R.string.region_code_key));
            // If the channel list or the name is missing, the loop is skipped and the adapter
            // below gets an empty list.
            if(channels != null && name != null){

                for (Channel channel : channels) {

                    String regionName = channel.getRegionName();
                    String regionCode = channel.getRegionCode();
                    // A null selectedRegionCode makes equalsIgnoreCase return false, so no card is
                    // marked selected.
                    boolean isSelected = regionCode.equalsIgnoreCase(selectedRegionCode);

                    if(Service.useCountryName(serviceId)){
                        // For these services, each region card is followed by one bullet card
                        // per channel. Every card carries its region's code and selected
                        // flag.
                        dataset.add(new DetailsCard(regionName, DetailsAdapter.TYPE_REGION,isSelected,regionCode));
                        for (String channelName : channel.getChannels()) {
                            dataset.add(new DetailsCard(channelName, DetailsAdapter.TYPE_BULLET,isSelected, regionCode));
                        }
                    } else{
                        // Other services get one region card per channel and no bullet rows.
                        dataset.add(new DetailsCard(regionName, DetailsAdapter.TYPE_REGION,isSelected, regionCode));
                    }
                }
            }

            DetailsAdapter detailsAdapter = new DetailsAdapter(dataset, this);
            mRecyclerView.setAdapter(detailsAdapter);
        }
        // The layout manager is set whether or not extras were present.
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        return view;
    }

    @Override
    public void regionSelected(String regionCode) {
        Intent returnIntent = new Intent();
        // The result is stored under the same resource key used above to read the incoming
        // selection, so the caller reads it back with that key.
        returnIntent.putExtra( getResources().getString(R.string.region_code_key) , regionCode );
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }
}
