/*
 * Inflates the landing layout and lets ButterKnife attach its two buttons to the handlers below.
 * One handler starts LoginActivity. The other hands a web address to whatever app handles
 * ACTION_VIEW.
 */
package com.prireno.app.ui.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prireno.app.R;
import com.prireno.app.ui.activity.LoginActivity;

/**
 * The first screen without a stored token: log in, or create an account on the service's site.
 */
public class LandingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_landing, container, false);
        // Binding has to follow inflation, because the @OnClick handlers attach to views found in
        // this layout.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.fragment_landing_quickLogInButton)
    void onQuickLoginButtonClick() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    @OnClick(R.id.fragment_landing_createAccountButton)
    void onCreateAccountButtonClick() {
        String url = "https://www.vpnapp.example/signup";
        // No component is named, so the system picks the app that opens the address.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
}
