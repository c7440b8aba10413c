/*
 * Hosts the settings screen with a back-arrow toolbar and an orange-tinted loading spinner whose
 * visibility is switched through setProgressBarVisible.
 */
package com.prireno.app.ui.activity;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prireno.app.R;

public class SettingsActivity extends AppCompatActivity {
    @BindView(R.id.as_pb_loading)
    ProgressBar mLoadingPB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_settings);

        ButterKnife.bind(this);

        // This reuses the info_actionbar id, so the settings layout must contain a Toolbar with
        // that id.
        Toolbar toolbar = (Toolbar) findViewById(R.id.info_actionbar);
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
    }

    /**
     * Call this only after onCreate has bound mLoadingPB. The tint is reapplied on every call,
     * whether showing or hiding.
     */
    public void setProgressBarVisible(boolean visible) {
        mLoadingPB.setVisibility(visible ? View.VISIBLE : View.GONE);
        Drawable drawable = mLoadingPB.getIndeterminateDrawable();
        drawable.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_IN);
    }
}
