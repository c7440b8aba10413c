/*
 * On creation, sets the landing layout as its content and keeps no state of its own.
 */
package com.prireno.app.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prireno.app.R;

/**
 * Hosts LandingFragment, which its layout declares.
 */
public class LandingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing);
    }
}
