/*
 * A logout row with no data to bind. Clicking its container calls onLogoutBtnClick on the callback
 * passed to the constructor.
 */
package com.prireno.app.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prireno.app.R;
import com.prireno.app.ui.adapter.SettingsAdapter;

public class SettingsLogOutViewHolder extends SettingsMainViewHolder {

    private SettingsAdapter.FragmentCallback mLogoutCallback;

    public SettingsLogOutViewHolder(View itemView, SettingsAdapter.FragmentCallback logoutCallback) {
        super(itemView);
        mLogoutCallback = logoutCallback;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reached through the debounced click listener that the binding class attaches to the
     * container.
     */
    @OnClick(R.id.sl_logout_container)
    void onLogoutTextViewClick() {
        mLogoutCallback.onLogoutBtnClick();
    }
}
