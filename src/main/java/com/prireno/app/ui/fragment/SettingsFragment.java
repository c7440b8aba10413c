/*
 * Shows the settings list. When the activity is created, it fetches the service map, then the
 * regions, turns each region into an ordered row, sorts the rows and puts them in a RecyclerView
 * adapter. The adapter calls back here for logout, data switches and region picks. A region pick
 * opens DetailsActivity for a result, and the returned code updates the matching row and is posted
 * to the server. serviceHashMap is filled by the first request and read both while building rows
 * and in onRegionsSelected, and mSelectedServiceName is kept across recreation for the result.
 */
package com.prireno.app.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prireno.app.R;
import com.prireno.app.sync.client.RestClient;
import com.prireno.app.sync.model.Region;
import com.prireno.app.sync.model.RegionWithOrder;
import com.prireno.app.sync.model.Service;
import com.prireno.app.sync.parser.RegionListParser;
import com.prireno.app.ui.activity.DetailsActivity;
import com.prireno.app.ui.activity.LandingActivity;
import com.prireno.app.ui.activity.SettingsActivity;
import com.prireno.app.ui.adapter.SettingsAdapter;
import com.prireno.app.ui.adapter.holder.SettingsIpAddressViewHolder;
import com.prireno.app.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SettingsFragment extends Fragment implements SettingsAdapter.FragmentCallback{
    @BindView(R.id.settings_recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Replaced once the data has arrived. onActivityResult notifies whichever instance is current.
     */
    private SettingsAdapter mSettingsAdapter;
    /**
     * The rows as shown. onActivityResult edits them in place.
     */
    private List<RegionWithOrder> mRegionsWithOrder;
    /**
     * Service lookup, keyed by the service value of each Region. It is null until the services
     * request has been parsed.
     */
    private HashMap<String, Service> serviceHashMap;
    /**
     * Holds this fragment, so that code inside the anonymous Retrofit callbacks can hand the
     * fragment to the adapter, because there `this` is the callback object.
     */
    private SettingsAdapter.FragmentCallback mFragmentCallback;
    /**
     * Service whose region picker is open. It is used to match the row and build the post when the
     * picker's result returns.
     */
    private String mSelectedServiceName;

    /**
     * Marks results that come from the DetailsActivity region picker.
     */
    public static final int REQUEST_CODE = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);
        // A fresh list is made each time the view is created, and servicesCall only appends to it.
        mRegionsWithOrder = new ArrayList<>();
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(llm);
        // An empty adapter is attached at first, so the RecyclerView has one until the data
        // arrives.
        mSettingsAdapter = new SettingsAdapter(this);
        mRecyclerView.setAdapter(mSettingsAdapter);
        mFragmentCallback = this;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A pick's result can reach this fragment after it was recreated, e.g. on rotation.
        if (savedInstanceState != null) {
            mSelectedServiceName = savedInstanceState.getString(getString(R.string.service_id_key));
        }
        // Runs on every activity creation, so a recreated fragment fetches the lists again.
        servicesCall();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same resource key is used for the intent extra in onRegionsSelected.
        outState.putString(getString(R.string.service_id_key), mSelectedServiceName);
    }

    public void servicesCall() {
        // The host must be a SettingsActivity. Its progress bar stays visible until one of the
        // callbacks below hides it.
        final SettingsActivity activity = (SettingsActivity) getActivity();
        activity.setProgressBarVisible(true);
        RestClient.getInstance().getApiService().getServices(new Callback<JSONObject>() {
            @Override
            public void success(JSONObject result, Response response) {
                // Once the fragment is detached, getActivity is null and the response is ignored.
                if (getActivity() != null) {
                    Log.i("SettingsFragment", "Service List call success");
                    // The service list is parsed from the raw response body
                    String json = new String(((TypedByteArray)response.getBody()).getBytes());

                    JSONObject jObject;
                    try {
                        jObject = new JSONObject(json);
                        serviceHashMap = RegionListParser.parseServiceListResponse(jObject);
                        // The regions request is nested so that it starts only after
                        // serviceHashMap is filled, because every region row looks up its
                        // service's order there.
                        RestClient.getInstance().getApiService().getRegions(new Callback<List<Region>>() {
                            @Override
                            public void success(List<Region> regionList, Response response) {
                                if (getActivity() != null) {
                                    activity.setProgressBarVisible(false);
                                    Log.i("SettingsFragment", "Regions call success");
                                    for (Region region : regionList) {
                                        int serviceOrder = serviceHashMap.get(region.getService()).getServiceOrder();
                                        String regionString = region.getRegion();
                                        // For a service whose region may be empty, an empty region
                                        // string is stored as OFF_REGION_KEY, so the row shows an
                                        // off state. onActivityResult maps that key back to ""
                                        // before posting.
                                        if (Service.hasEmptyRegion(region.getService()) && regionString.length() == 0) {
                                            regionString = Region.OFF_REGION_KEY;
                                        }
                                        mRegionsWithOrder.add(new RegionWithOrder(region.getService(), regionString, serviceOrder));
                                    }
                                    // Sorted by RegionWithOrder's own ordering.
                                    Collections.sort(mRegionsWithOrder);
                                    // mFragmentCallback is passed because `this` here is the
                                    // Retrofit callback.
                                    mSettingsAdapter = new SettingsAdapter(mRegionsWithOrder, serviceHashMap, mFragmentCallback);
                                    mRecyclerView.setAdapter(mSettingsAdapter);
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                if (getActivity() != null) {
                                    activity.setProgressBarVisible(false);
                                    Log.i("SettingsFragment", "Regions call failure");
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // If the service JSON fails to parse, the regions are never requested. The
                        // progress bar is hidden and the list stays empty.
                        if (getActivity() != null) {
                            activity.setProgressBarVisible(false);
                            e.printStackTrace();

                        }
                    }
                }
            }


            @Override
            public void failure(RetrofitError error) {
                if (getActivity() != null) {
                    activity.setProgressBarVisible(false);
                    Log.i("SettingsFragment", "Service List call failure");
                }
            }
        });
    }



    @Override
    public void onLogoutBtnClick() {
        // Storing "" as the login token is what SplashFragment reads as logged out.
        SharedPreferencesUtils.putLoginToken(getActivity(), "");
        Intent intent = new Intent(getActivity(), LandingActivity.class);
        // NEW_TASK together with CLEAR_TASK drops the existing task, so Back can't return to the
        // settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onSwitchStateChanged(int switchID, boolean checked) {
        // Switch ids come from the adapter. Any other id is ignored.
        switch (switchID) {
            case SettingsIpAddressViewHolder.SWITCH_ID_MOBILE_DATA:
                SharedPreferencesUtils.putAutomatic3G4GSwitchState(getActivity(), checked);
                break;

            case SettingsIpAddressViewHolder.SWITCH_WIFI_DATA:
                SharedPreferencesUtils.putAutomaticWifiSwitchState(getActivity(), checked);
                break;

            default:
                break;
        }

    }

    @Override
    public void onRegionsSelected(String serviceName, String regionCode) {
        Intent intent = new Intent(getActivity(), DetailsActivity.class);
        Service service = serviceHashMap.get(serviceName);
        // Saved for onActivityResult, which uses it to find the row and build the post, even after
        // recreation.
        mSelectedServiceName = service.getName();
        intent.putExtra(getResources().getString(R.string.service_id_key), mSelectedServiceName);
        intent.putExtra(getResources().getString(R.string.service_name_key), service.getServiceName());
        intent.putExtra(getResources().getString(R.string.region_code_key), regionCode);
        intent.putParcelableArrayListExtra(getResources().getString(R.string.parcel_key_service), service.getChannelList());
        // Started from the fragment, so the result comes back to this fragment's onActivityResult.
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The post's outcome is only logged, and the list is not changed by it.
     */
    public void postRegionCall(final Region region) {
        RestClient.getInstance().getApiService().postRegion(region, new Callback<Region>() {
            @Override
            public void success(Region region, Response response) {
                Log.i("SettingsFragment", "Success on regions post request");
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_CODE is handled, so a cancelled pick leaves the list and
        // server untouched.
        if(requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                String regionCode = data.getStringExtra(getString(R.string.region_code_key));
                // Only the first row whose service matches is updated, and it gets the upper-cased
                // code.
                for(int i=0; i<mRegionsWithOrder.size(); i++) {
                    if(mRegionsWithOrder.get(i).getService().equals(mSelectedServiceName)) {
                        mRegionsWithOrder.get(i).setRegion(regionCode.toUpperCase());
                        mSettingsAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                // Example: for a service whose region may be empty, a pick of the off key, in any
                // case, updates the row to the upper-cased key but sends "" to the server.
                if(Service.hasEmptyRegion(mSelectedServiceName) && Region.OFF_REGION_KEY.equalsIgnoreCase(regionCode)) {
                    regionCode = "";
                }
                // The code is upper-cased for the post too. An empty code stays "".
                Region region = new Region(mSelectedServiceName, regionCode.toUpperCase());
                postRegionCall(region);
            }
        }
    }
}
