/*
 * Shows one automatic-update switch row whose checked state mirrors a boolean in the default
 * shared preferences, chosen by the switch id. Setting the id reloads the switch from the matching
 * preference. Every change of the switch, whether from the user or from that reload, reaches the
 * FragmentCallback with the id and the new state. A tap on the row's container flips the switch
 * and so takes the same path.
 */
package com.prireno.app.ui.adapter.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.prireno.app.R;
import com.prireno.app.ui.adapter.SettingsAdapter;
import com.prireno.app.utils.PrirenoApp;

public class SettingsIpAddressViewHolder extends SettingsMainViewHolder {

    public static final int SWITCH_ID_MOBILE_DATA = 0;
    public static final int SWITCH_WIFI_DATA = 1;

    @BindView(R.id.settings_textview_ipauto)
    public TextView mTextViewIpAuto;

    @BindView(R.id.settings_switch)
    SwitchCompat mSwitchIpAuto;

    /**
     * Selects which preference the switch mirrors: SWITCH_ID_MOBILE_DATA or SWITCH_WIFI_DATA. Any
     * other value shows the switch off.
     */
    private int mSwitchId = 0;

    SettingsAdapter.FragmentCallback mFragmentCallback;

    public SettingsIpAddressViewHolder(View itemView, SettingsAdapter.FragmentCallback fragmentCallback,
                                       int switchId) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The callback must be set before updateSwitch, because a state change made there fires
        // the checked-change listener, which calls it.
        mFragmentCallback = fragmentCallback;

        mSwitchId = switchId;
        updateSwitch();
    }

    public void setSwitchId(int switchId) {
        mSwitchId = switchId;
        updateSwitch();
    }

    private void updateSwitch() {
        Context context = PrirenoApp.getInstance();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        // Stays false when the preference is unset or the id matches neither switch.
        boolean update = false;

        if (mSwitchId == SWITCH_ID_MOBILE_DATA) {
            update = sharedPref.getBoolean(
                    context.getResources().getString(R.string.preference_automatic_3g4g_update_key),
                    false);
        } else if (mSwitchId == SWITCH_WIFI_DATA) {
            update = sharedPref.getBoolean(
                    context.getResources().getString(R.string.preference_automatic_wifi_update_key),
                    false);
        }

        // setChecked fires the listener only when the state actually changes, so reloading a
        // recycled row can report the stored value to the callback.
        mSwitchIpAuto.setChecked(update);
    }

    @OnCheckedChanged(R.id.settings_switch)
    void onSwitchCheckedChange() {
        mFragmentCallback.onSwitchStateChanged(mSwitchId, mSwitchIpAuto.isChecked());
    }

    @OnClick(R.id.si_container)
    void onCellClicked() {
        // Toggling here triggers onSwitchCheckedChange, so a tap on the row and a tap on the
        // switch report the same way.
        mSwitchIpAuto.setChecked(!mSwitchIpAuto.isChecked());
    }
}
