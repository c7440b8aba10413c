/*
 * Decides where the app starts. If the stored login token is empty, it opens LandingActivity.
 * Otherwise it sets up RestClient with the token and requests the IP address list. On success it
 * opens HomeActivity with the first address, and on failure it opens LandingActivity. Each of
 * these paths finishes the hosting activity.
 */
package com.prireno.app.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prireno.app.R;
import com.prireno.app.sync.client.RestClient;
import com.prireno.app.sync.model.IpAddress;
import com.prireno.app.ui.activity.HomeActivity;
import com.prireno.app.ui.activity.LandingActivity;
import com.prireno.app.utils.SharedPreferencesUtils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SplashFragment extends Fragment {
    /**
     * Extra key under which the address is handed to HomeActivity.
     */
    public static final String IP_ADDRESS = "IP_ADDRESS";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        String token = SharedPreferencesUtils.getLoginToken(getActivity());
        // An empty token means nobody is logged in, which is what SettingsFragment's logout
        // stores.
        if("".equals(token)) {
            Intent intent = new Intent(getActivity(), LandingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        } else {

            // The client must be set with the token before getApiService is used for the request
            // below.
            RestClient.getInstance().setRestClient(getActivity(), token);

            RestClient.getInstance().getApiService().getIpAddress(new Callback<List<IpAddress>>() {
                @Override
                public void success(List<IpAddress> ipAddresses, Response response) {
                    // Dropped once the screen is left or recreated; a recreated one asks again.
                    if (getActivity() == null) {
                        return;
                    }
                    String ipAddress = "";
                    // If the list is empty, HomeActivity gets "" as the address.
                    if(ipAddresses.size()>0) {
                        ipAddress = ipAddresses.get(0).getIpAddress();
                    }
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra(IP_ADDRESS, ipAddress);
                    startActivity(intent);
                    getActivity().finish();
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    if (getActivity() == null) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), LandingActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().finish();
                }
            });


        }

        return view;
    }
}
