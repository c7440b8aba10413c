/*
 * Bound service that checks whether the client IP returned by the system endpoint still matches
 * the account's registered IP, and reports to the bound client. On binding, it fetches the
 * account's IP list, saves the first entry as the current IP, then queries the system endpoint and
 * reports the comparison through ipChanged. Binding also starts a handler loop that fires every
 * five minutes, calling timeElapsed on each tick and repeating the system query on the first tick
 * only. Unbinding clears the loop. registerCallback must be called within five minutes of binding,
 * because each tick calls the callback directly.
 */
package com.prireno.app.utils.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.prireno.app.sync.client.RestClient;
import com.prireno.app.sync.model.IpAddress;
import com.prireno.app.sync.model.SystemIPs;
import com.prireno.app.utils.SharedPreferencesUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class IpCheckingService extends Service {

    private static final int TICKS_BEFORE_IP_CHECK = 1;
    private final IBinder mBinder = new ServiceBinder();
    private ServiceCallback mServiceCallback;
    private Handler mIpCheckingHandler;
    private String mCurrentIpAddress;
    private int ticksPassed = 0;
    /**
     * Shared by the first account lookup and the first tick. It passes true when the two addresses
     * differ; if the account lookup has not yet succeeded, mCurrentIpAddress is null, equals
     * returns false, and ipChanged(true) is reported. Failed requests are ignored.
     */
    private Callback<SystemIPs> mIpCallBack = new Callback<SystemIPs>() {
        @Override
        public void success(SystemIPs systemIPs, Response response) {
            String clientIp = systemIPs.getClientIp();
            if (mServiceCallback != null) {
                mServiceCallback.ipChanged(!clientIp.equals(mCurrentIpAddress));
            }
        }

        @Override
        public void failure(RetrofitError error) {

        }
    };

    public IpCheckingService() {

    }

    /**
     * Every bind starts both the account lookup and a fresh tick loop. This relies on onCreate
     * having already created the handler.
     */
    @Override
    public IBinder onBind(Intent intent) {
        getAccountIpAddress();
        beginCheckingIp();
        return mBinder;
    }

    @Override
    public void onCreate() {
        mIpCheckingHandler = new Handler();
    }


    /**
     * Calls timeElapsed right away, so the client gets its first update without waiting five
     * minutes.
     */
    public void registerCallback(ServiceCallback serviceCallback) {
        mServiceCallback = serviceCallback;
        mServiceCallback.timeElapsed();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed after being
        // started.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void beginCheckingIp() {
        mIpCheckingHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Counts five-minute ticks. It equals 1 only on the first tick and is then bumped
                // to 2. The IP query therefore runs once per service instance, and
                // later ticks only call timeElapsed.
                ticksPassed++;
                if (ticksPassed == TICKS_BEFORE_IP_CHECK) {
                    RestClient.getInstance().getApiService().getSystem(mIpCallBack);
                    ticksPassed++;
                }
                mServiceCallback.timeElapsed();
                mIpCheckingHandler.postDelayed(this, TimeUnit.MINUTES.toMillis(5));
            }
        }, TimeUnit.MINUTES.toMillis(5));
    }

    public void getAccountIpAddress() {
        RestClient.getInstance().getApiService().getIpAddress(new Callback<List<IpAddress>>() {

            @Override
            public void success(List<IpAddress> ipAddresses, Response response) {
                // An empty list leaves mCurrentIpAddress unset and skips the comparison query.
                if (ipAddresses.size() != 0) {
                    mCurrentIpAddress = ipAddresses.get(0).getIpAddress();
                    SharedPreferencesUtils.putCurrentIp(IpCheckingService.this, mCurrentIpAddress);
                    RestClient.getInstance().getApiService().getSystem(mIpCallBack);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Passing null removes every pending post on this handler, so the next five-minute tick
        // never runs.
        mIpCheckingHandler.removeCallbacksAndMessages(null);
        return super.onUnbind(intent);
    }

    public interface ServiceCallback {

        void timeElapsed();

        void ipChanged(boolean changeIp);
    }

    public class ServiceBinder extends Binder {

        public IpCheckingService getService() {
            return IpCheckingService.this;
        }
    }
}
