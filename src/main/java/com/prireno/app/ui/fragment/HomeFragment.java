/*
 * Home screen that shows the device's public IP, when the account IP was last updated and the
 * subscription state, and lets the user push the current IP to the account. On view creation and
 * on every resume it fetches the subscription state, which switches between the update and renew
 * buttons and sets mSubscriptionExpired. It also shows the cached IP and binds IpCheckingService,
 * which reports back through ipChanged and timeElapsed. ipChanged can trigger the update flow
 * depending on the automatic-update preferences and network type. The update flow sends a PUT,
 * re-reads the account IPs and records the time that timeElapsed formats.
 */
package com.prireno.app.ui.fragment;

import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.NavUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prireno.app.R;
import com.prireno.app.sync.client.RestClient;
import com.prireno.app.sync.model.IpAddress;
import com.prireno.app.sync.model.Subscription;
import com.prireno.app.sync.model.SystemIPs;
import com.prireno.app.ui.activity.InfoActivity;
import com.prireno.app.ui.activity.SettingsActivity;
import com.prireno.app.utils.SharedPreferencesUtils;
import com.prireno.app.utils.network.NetworkState;
import com.prireno.app.utils.service.IpCheckingService;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 *  This class checks the subscription state; if the subscription is cancelled the update button
 *  is hidden and the renew subscription button is shown instead.
 *
 *  It also binds the ip checking service to the fragment and waits for the ip changed callback from it, in addition
 *  it handles the time elapsed callback for updating the last updated text view.
 */

public class HomeFragment extends Fragment implements IpCheckingService.ServiceCallback {

    /**
     * Compared ignoring case. Any other state, including null, counts as an active subscription.
     */
    private static final String STATE_CANCELLED = "cancelled";

    @BindView(R.id.home_ip_error)
    TextView mHomeIpErrorMessage;

    @BindView(R.id.home_loading_text_view)
    TextView mHomeLoadingText;

    @BindView(R.id.home_subscription_btn_loading)
    ProgressBar mHomeSubscriptionLoading;

    @BindView(R.id.home_update_btn_loading)
    ProgressBar mHomeUpdateLoading;

    @BindView(R.id.home_update_btn)
    TextView mHomeUpdateButton;

    @BindView(R.id.home_subscription_btn)
    TextView mHomeSubscriptionButton;

    @BindView(R.id.home_ip_text_view)
    TextView mHomeIpTextView;

    @BindView(R.id.home_last_updated_text_view)
    TextView mHomeLastUpdateTextView;

    private IpCheckingService mIpCheckingService;

    /**
     * Written only by the subscription callback and false until its first response. While true,
     * ipChanged and timeElapsed do nothing.
     */
    private boolean mSubscriptionExpired;

    /**
     * Epoch millis of the last successful update. 0 means none recorded, and timeElapsed shows
     * that as never.
     */
    private long mLastUpdateOn = 0;

    /**
     * Set from bindService's result in doBindService. It guards unbindService, which throws
     * IllegalArgumentException for a connection that is not bound.
     */
    private boolean mIsBound = false;

    public HomeFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater , ViewGroup container , Bundle savedInstanceState) {

        View view = inflater.inflate( R.layout.fragment_home, container, false);

        ButterKnife.bind(this, view);

        doBindService();

        updateClientIpAddressText();

        // The request above is asynchronous, so the cached IP shows first and the response
        // overwrites it. On failure the cached value stays.
        mHomeIpTextView.setText(SharedPreferencesUtils.getCurrentIp(getActivity()) );

        mLastUpdateOn = getLastUpdatedOn();

        subscriptionManagement();

        Drawable drawable = mHomeUpdateLoading.getIndeterminateDrawable();
        // SRC_IN tints the update spinner white while keeping its shape.
        drawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN );

        return view;
    }

    @OnClick(R.id.home_info_btn)
    public void onInfoButtonClick() {
        Intent intent = new Intent( getActivity() , InfoActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.home_update_btn)
    void onUpdateBtnClick() {
        updateIpAddress();
    }

    @OnClick(R.id.home_subscription_btn)
    void onRenewSubscriptionBtnClick() {
        mHomeSubscriptionLoading.setVisibility(View.VISIBLE);

        // ACTION_VIEW hands the fixed URL to whatever app handles web links.
        String url = "https://www.vpnapp.example/manage/subscription";
        Intent i = new Intent( Intent.ACTION_VIEW );
        i.setData(Uri.parse(url));
        startActivity(i);

        mHomeSubscriptionLoading.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.home_settings_btn)
    void onSettingsBtnClick() {
        Intent intent = new Intent( getActivity() , SettingsActivity.class );
        startActivity( intent );
    }

    /**
     * Method to get IP address of the Android device, store it and display it in the UI.
     *
     */
    private void updateClientIpAddressText() {
        RestClient.getInstance().getApiService().getSystem( new Callback<SystemIPs>() {
            @Override
            public void success(SystemIPs systemIPs , Response response) {
                // Callbacks can arrive after the fragment is detached. The null check then skips
                // both the UI update and the preference write.
                if (getActivity() != null) {
                    String ipAddress = systemIPs.getClientIp();
                    SharedPreferencesUtils.putCurrentIp(getActivity(), ipAddress);
                    mHomeIpTextView.setText(ipAddress);
                }
            }
            @Override
            public void failure(RetrofitError error) { }
        });
    }

    private void updateIpAddress() {
        // The spinner stays visible until either request below succeeds or fails.
        mHomeUpdateLoading.setVisibility( View.VISIBLE );
        RestClient.getInstance().getApiService().putIpAddress( new Callback<String>() {
            @Override
            public void success(final String ipUpdateResult , Response response) {
                if (getActivity() != null) {
                    // The account IPs are re-read only after the PUT succeeds.
                    RestClient.getInstance().getApiService().getIpAddress( new Callback<List<IpAddress>>() {
                        @Override
                        public void success(List<IpAddress> ipAddresses , Response response) {
                            if (getActivity() != null) {
                                mHomeIpErrorMessage.setVisibility(View.INVISIBLE);
                                // Takes the first entry as the account's IP, so the response must
                                // contain at least one entry.
                                String ipAddress = ipAddresses.get(0).getIpAddress();
                                mHomeIpTextView.setText( ipAddress );
                                mHomeUpdateLoading.setVisibility( View.INVISIBLE );
                                mHomeLastUpdateTextView.setText(getString(R.string.last_updated) + getString(R.string.right_now));
                                // Tells the bound service to re-read the account IP. This relies
                                // on the service connection having been made.
                                mIpCheckingService.getAccountIpAddress();
                                // Stored both in memory and in preferences, so timeElapsed and the
                                // next onCreateView agree on the same time.
                                mLastUpdateOn = System.currentTimeMillis();
                                SharedPreferencesUtils.putLastIpUpdate( getActivity() , mLastUpdateOn );
                            }
                        }

                        @Override
                        public void failure(RetrofitError retrofitError) {
                            if (getActivity() != null) {
                                mHomeUpdateLoading.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if (getActivity() != null) {
                    mHomeUpdateLoading.setVisibility( View.INVISIBLE );
                }
            }
        });
    }

    private void subscriptionManagement() {

        // The loading text stays visible until the response or failure arrives.
        mHomeLoadingText.setVisibility( View.VISIBLE );
        RestClient.getInstance().getApiService().getSubscription( new Callback<Subscription>() {
            @Override
            public void success(Subscription subscription , Response response) {
                if(getActivity() != null) {
                    String state = subscription.getState();
                    // Putting the constant first keeps a null state from throwing.
                    if( STATE_CANCELLED.equalsIgnoreCase( state ) ) {
                        mSubscriptionExpired = true;
                        // When cancelled, the last-updated line is replaced by the error text in
                        // the error color. The update button is removed with GONE and the renew
                        // button takes its place.
                        mHomeLastUpdateTextView.setTextColor( getResources().getColor(R.color.error_text) );
                        mHomeLastUpdateTextView.setText( R.string.error_text );
                        mHomeSubscriptionButton.setVisibility(View.VISIBLE);
                        mHomeUpdateButton.setVisibility(View.GONE);
                        mHomeSubscriptionLoading.setVisibility( View.GONE );
                        mHomeUpdateLoading.setVisibility( View.INVISIBLE );
                    } else {
                        mSubscriptionExpired = false;
                        mHomeSubscriptionButton.setVisibility(View.GONE);
                        mHomeUpdateButton.setVisibility(View.VISIBLE);
                        mHomeSubscriptionLoading.setVisibility( View.GONE );
                        mHomeUpdateLoading.setVisibility( View.INVISIBLE );
                        // When active, the orange color is restored; timeElapsed rewrites the text
                        // itself on its next tick.
                        mHomeLastUpdateTextView.setTextColor( getResources().getColor(R.color.orange) );
                    }
                    mHomeLoadingText.setVisibility( View.INVISIBLE );
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                if(getActivity() != null) {
                    // On failure, the buttons and mSubscriptionExpired keep their previous values.
                    mHomeLoadingText.setVisibility( View.INVISIBLE );
                    retrofitError.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds the ip checking service.
     */
    void doBindService() {
        // BIND_AUTO_CREATE starts the service if it is not running. mIsBound is set at once, so a
        // pause before onServiceConnected still releases the binding.
        mIsBound = getActivity().bindService(new Intent(getActivity(), IpCheckingService.class), mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds the ip checking service if it is bound.
     */
    void doUnbindService() {
        // Also makes the onPause and onDestroyView calls safe together, since the second call
        // finds mIsBound false.
        if (mIsBound) {
            getActivity().unbindService(mServiceConnection);
            mIsBound = false;
        }
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName , IBinder iBinder) {
            // The binder is cast to IpCheckingService.ServiceBinder to reach the service, and this
            // fragment is registered to receive its callbacks.
            mIpCheckingService = ((IpCheckingService.ServiceBinder) iBinder).getService();
            mIpCheckingService.registerCallback(HomeFragment.this);
            mIsBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // The Android platform calls this when the connection is lost, not on unbind. mIsBound
            // stays true, so unbindService still runs later.
            mIpCheckingService = null;
        }
    };

    @Override
    public void onResume() {
        // Refreshes the subscription state and cached IP each time the screen returns, for example
        // after the renew page or settings.
        subscriptionManagement();
        mHomeIpTextView.setText( SharedPreferencesUtils.getCurrentIp( getActivity() ) );
        super.onResume();
        doBindService();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the binding while the fragment is in the background; onResume binds again.
        doUnbindService();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        doUnbindService();
    }

    @Override
    public void ipChanged(boolean isChanged) {

        // Automatic updates and the error message are suppressed while the subscription is
        // cancelled.
        if( ! mSubscriptionExpired ) {

            // ip changed
            if( isChanged ) {
                if( getActivity() != null ) {
                    boolean updateOnWifi = SharedPreferencesUtils.getAutomaticWiFiSwitchState(getActivity());
                    boolean updateOnMobile = SharedPreferencesUtils.getAutomatic3G4GSwitchState(getActivity());
                    // With both automatic switches off, the user is only told the IP changed.
                    if(!updateOnWifi && !updateOnMobile){
                        mHomeIpErrorMessage.setVisibility(View.VISIBLE);
                    } else{
                        // Example: Wi‑Fi switch on and connected over Wi‑Fi triggers an update.
                        // Wi‑Fi switch on but on mobile data with the mobile switch off shows the
                        // error instead.
                        int type = NetworkState.getNetworkType(getActivity());
                        if ( updateOnWifi && type == ConnectivityManager.TYPE_WIFI) {
                            // Fires the update button's click listener, which runs
                            // onUpdateBtnClick.
                            mHomeUpdateButton.callOnClick();
                        } else if ( updateOnMobile && type == ConnectivityManager.TYPE_MOBILE) {
                            mHomeUpdateButton.callOnClick();
                        }else{
                            mHomeIpErrorMessage.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else {
                // An unchanged IP clears any earlier error message.
                mHomeIpErrorMessage.setVisibility( View.INVISIBLE );
            }
        }
    }

    @Override
    public void timeElapsed() {

        if( ! mSubscriptionExpired ) {

            long now = System.currentTimeMillis();
            // Minute resolution with flags 0 yields text such as "5 minutes ago". It is computed
            // every tick but used only in the last branch.
            String relativeTime = DateUtils
                    .getRelativeTimeSpanString( mLastUpdateOn , now , DateUtils.MINUTE_IN_MILLIS , 0 )
                    .toString();

            if( mLastUpdateOn == 0 ) {
                mHomeLastUpdateTextView.setText( getString(R.string.last_updated) + getString(R.string.never) );
            } else if( now - mLastUpdateOn < DateUtils.MINUTE_IN_MILLIS ) {
                mHomeLastUpdateTextView.setText( getString(R.string.last_updated) + getString(R.string.less_tham_a_minute_ago) );
            } else {
                mHomeLastUpdateTextView.setText( getString(R.string.last_updated) + relativeTime );
            }
        }
    }

    public long getLastUpdatedOn() {
        // Reads the timestamp written after each successful update.
        return SharedPreferencesUtils.getLastIpUpdate( getActivity() );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch ( item.getItemId() ) {
            case android.R.id.home:
                // Goes to the parent activity declared for this activity in the manifest.
                NavUtils.navigateUpFromSameTask( getActivity() );
                return true;
        }
        // Other menu items fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
