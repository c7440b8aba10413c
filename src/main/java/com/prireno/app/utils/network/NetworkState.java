/*
 * Reads the active network through ConnectivityManager. getNetworkType uses the caller's Context.
 * isInternetAvailable uses the PrirenoApp instance, so PrirenoApp.onCreate must have run before it
 * is called.
 */
package com.prireno.app.utils.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prireno.app.utils.PrirenoApp;

/**
 * Answers from the device's active network.
 */
public class NetworkState {

    /**
     * A ConnectivityManager.TYPE_* value, or -1 with no active network.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo activeNetInfo = getActiveNetworkInfo(context);
        return activeNetInfo == null ? -1 : activeNetInfo.getType();
    }

    public static boolean isInternetAvailable() {
        NetworkInfo activeNetInfo = getActiveNetworkInfo(PrirenoApp.getInstance());
        // A network can be active without being connected, so both checks are needed before this
        // returns true.
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }
}
