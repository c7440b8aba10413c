/*
 * Shows an information screen whose content comes from an InfoFragment declared in the layout,
 * with a back-arrow toolbar and an orange spinner. The spinner is made visible during creation and
 * hidden once the fragment reports that its page has finished loading.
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
import com.prireno.app.ui.fragment.InfoFragment;

public class InfoActivity extends AppCompatActivity {

    @BindView(R.id.ai_pb_loading)
    ProgressBar mLoadingPB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("");
        setContentView(R.layout.activity_info);

        // Binding must come after setContentView, because mLoadingPB is looked up in the inflated
        // layout and setUpLoadingIndicator uses it.
        ButterKnife.bind(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.info_actionbar);
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);

        setUpLoadingIndicator();
    }

    private void setUpLoadingIndicator() {
        mLoadingPB.setVisibility(View.VISIBLE);

        // This goes through the framework fragment manager. If the layout has no fragment with
        // this id, the next line throws NullPointerException.
        InfoFragment infoFragment = (InfoFragment)
                getFragmentManager().findFragmentById(R.id.ai_frag_browser);

        infoFragment.setPageFinishedCallback(new InfoFragment.PageFinishedCallback() {
            @Override
            public void onPageFinishedLoading() {
                mLoadingPB.setVisibility(View.GONE);
            }
        });

        // SRC_IN tints the spinner's drawable with the orange color while keeping its shape.
        Drawable drawable = mLoadingPB.getIndeterminateDrawable();
        drawable.setColorFilter(getResources().getColor(R.color.orange), PorterDuff.Mode.SRC_IN);
    }
}
