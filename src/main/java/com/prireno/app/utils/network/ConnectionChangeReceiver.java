/*
 * Logs network types whenever its broadcast arrives: the active network's type name and the mobile
 * network's type name, each only when the system returns one. It only reads the connection state;
 * it changes and stores nothing.
 */
package com.prireno.app.utils.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is connected, which is why the null
        // check comes before logging.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        NetworkInfo mobNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetInfo != null) {
            Log.i("Active Network Type : ", activeNetInfo.getTypeName());
        }
        if (mobNetInfo != null) {
            Log.i("Mobile Network Type : ", mobNetInfo.getTypeName());
        }
    }

}
