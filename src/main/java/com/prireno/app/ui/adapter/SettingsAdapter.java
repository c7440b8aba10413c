/*
 * Builds a settings list with a fixed shape: two automatic-update switch rows first, then one row
 * per RegionWithOrder, then a single logout row. getItemViewType derives the row kind from the
 * position alone, onCreateViewHolder inflates a holder for that kind, and onBindViewHolder fills
 * it. For each region row, onBindViewHolder looks up the Service in the supplied map by service
 * name. Every holder gets the same FragmentCallback, through which switch changes, region taps and
 * logout reach the owning screen.
 */
package com.prireno.app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prireno.app.R;
import com.prireno.app.sync.model.Channel;
import com.prireno.app.sync.model.RegionWithOrder;
import com.prireno.app.sync.model.Service;
import com.prireno.app.ui.adapter.holder.ItemClickListener;
import com.prireno.app.ui.adapter.holder.SettingsIpAddressViewHolder;
import com.prireno.app.ui.adapter.holder.SettingsLogOutViewHolder;
import com.prireno.app.ui.adapter.holder.SettingsMainViewHolder;
import com.prireno.app.ui.adapter.holder.SettingsRegionsViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsMainViewHolder> {
    /**
     * Row kinds. The two switch kinds share one layout and holder class and differ only in the
     * label and switch id set at bind time.
     */
    private static final int TYPE_IP_ADDRESS0 = 0;
    private static final int TYPE_IP_ADDRESS1 = 1;
    private static final int TYPE_REGIONS = 2;
    private static final int TYPE_LOGOUT = 3;

    /**
     * Keyed by the service name from RegionWithOrder.getService(). Every listed region needs an
     * entry, since its bind calls methods on the looked-up Service.
     */
    private HashMap<String, Service> mServiceHashMap;
    private List<RegionWithOrder> regions;

    public interface FragmentCallback {
        public abstract void onLogoutBtnClick();
        public abstract void onSwitchStateChanged(int switchId, boolean newValue);
        void onRegionsSelected(String serviceName, String regionCode);
    }

    private FragmentCallback mFragmentCallback;

    public SettingsAdapter(List<RegionWithOrder> regions,
                           HashMap<String, Service> serviceHashMap,
                           FragmentCallback fragmentCallback) {
        mFragmentCallback = fragmentCallback;
        this.regions = regions;
        mServiceHashMap = serviceHashMap;
    }

    /**
     * Starts with no regions and no service map, so the list holds only the two switch rows and
     * the logout row.
     */
    public SettingsAdapter(FragmentCallback fragmentCallback) {
        mFragmentCallback = fragmentCallback;
        regions = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // Positions 0 and 1 are the switches, 2 up to regions.size()+1 are regions, and the last
        // position is logout. With 2 regions, positions 2 and 3 are regions and 4 is logout.
        if (position == 0) {
            viewType = TYPE_IP_ADDRESS0;
        } else if (position == 1) {
            viewType = TYPE_IP_ADDRESS1;
        } else if (position < regions.size() + 2) {
            viewType = TYPE_REGIONS;
        } else {
            viewType = TYPE_LOGOUT;
        }

        return viewType;
    }

    @Override
    public SettingsMainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(parent.getContext());
        SettingsMainViewHolder holder = null;

        switch (viewType) {
            case TYPE_IP_ADDRESS0:
            case TYPE_IP_ADDRESS1:
                ViewGroup vIpAddress = (ViewGroup) mInflater
                        .inflate(R.layout.settings_ipauto, parent, false);
                // Both switch kinds start with the mobile-data id, and onBindViewHolder then sets
                // the id that matches the position.
                holder = new SettingsIpAddressViewHolder(vIpAddress, mFragmentCallback, SettingsIpAddressViewHolder.SWITCH_ID_MOBILE_DATA);
                break;
            case TYPE_REGIONS:
                ViewGroup vRegions = (ViewGroup) mInflater
                        .inflate(R.layout.settings_regions, parent, false);
                holder = new SettingsRegionsViewHolder(vRegions, mFragmentCallback);
                break;
            case TYPE_LOGOUT:
                ViewGroup vLogout = (ViewGroup) mInflater
                        .inflate(R.layout.settings_logout, parent, false);
                holder = new SettingsLogOutViewHolder(vLogout, mFragmentCallback);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(SettingsMainViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_IP_ADDRESS0:
                SettingsIpAddressViewHolder ipAddressViewHolder0 = (SettingsIpAddressViewHolder) holder;
                ipAddressViewHolder0.mTextViewIpAuto.setText(R.string.automatic_ip_3g);
                ipAddressViewHolder0.setSwitchId(SettingsIpAddressViewHolder.SWITCH_ID_MOBILE_DATA);
                break;
            case TYPE_IP_ADDRESS1:
                SettingsIpAddressViewHolder ipAddressViewHolder1 = (SettingsIpAddressViewHolder) holder;
                ipAddressViewHolder1.mTextViewIpAuto.setText(R.string.ip_update_wifi);
                ipAddressViewHolder1.setSwitchId(SettingsIpAddressViewHolder.SWITCH_WIFI_DATA);
                break;
            case TYPE_REGIONS:
                SettingsRegionsViewHolder regionsViewHolder = (SettingsRegionsViewHolder) holder;
                // Region rows start at position 2, so subtracting 2 gives the list index.
                RegionWithOrder currentRegion = regions.get(position - 2);
                String regionCode = currentRegion.getRegion();
                String serviceName = currentRegion.getService();
                Service service = mServiceHashMap.get(serviceName);

                // For services where useChannelName is true, the shown code text becomes the
                // region name of the channel whose code matches, ignoring case. With no match the
                // code stays. With several matches the last one is used, since the loop never
                // stops early.
                if (Service.useChannelName(service.getName())) {
                    List<Channel> channels = service.getChannelList();
                    for (int j=0; j<channels.size(); j++) {
                        Channel channel = channels.get(j);

                        if (channel.getRegionCode().equalsIgnoreCase(regionCode)) {
                            regionCode = channel.getRegionName();
                        }
                    }
                }

                String serviceFullName = service.getServiceName();
                regionsViewHolder.mRegionCodeText.setText(regionCode);
                regionsViewHolder.mRegionText.setText(serviceFullName);
                // A new listener is set on each bind. It uses the position the holder passes at
                // click time rather than the bound position, so it reports the row's current
                // place.
                regionsViewHolder.setClickListener(new ItemClickListener() {
                    @Override
                    public void onClick(View v, int position) {
                        String name = regions.get(position-2).getService();
                        String code = regions.get(position-2).getRegion();
                        mFragmentCallback.onRegionsSelected(name, code);
                    }
                });
                // The logout kind has no case because its row needs no data and its holder wires
                // the click itself.
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The two switch rows plus the one logout row account for the added 3.
        return regions.size() + 3;
    }
}
