package com.prireno.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.prireno.app.R;

/**
 * Hosts QuickLoginFragment, which its layout declares. Results of what the fragment starts reach it
 * through super; the QR scan is started from this activity, so its result is handed on.
 */
public class LoginActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            getSupportFragmentManager().findFragmentById(R.id.login_fragment)
                    .onActivityResult(requestCode, resultCode, data);
        }
    }
}
