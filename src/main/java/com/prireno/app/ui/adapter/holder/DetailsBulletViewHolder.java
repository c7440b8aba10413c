/*
 * Holds the text view and divider view of a bullet row in the details list. Binding in the
 * constructor fills both fields, and DetailsAdapter sets the text and the divider's visibility
 * through the getters.
 */
package com.prireno.app.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prireno.app.R;

public class DetailsBulletViewHolder extends DetailsViewHolder {

    @BindView(R.id.details_bullet_delimiter)
    View mDetailsDelimiter;

    @BindView(R.id.details_bullet_text_view)
    TextView mDetailsTextView;

    public DetailsBulletViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public View getDetailsDelimiter() {
        return mDetailsDelimiter;
    }

    public TextView getDetailsTextView() {
        return mDetailsTextView;
    }
}
