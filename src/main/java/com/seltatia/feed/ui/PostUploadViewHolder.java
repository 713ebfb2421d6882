/*
 * Holds the views of a feed row for a post upload: a retry control, a title and a progress bar
 * whose progress drawable is tinted when the row is bound.
 */
package com.seltatia.feed.ui;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class PostUploadViewHolder extends BaseViewHolder {

    @BindView(R.id.retry_button)
    View retryButton;
    @BindView(R.id.item_title)
    TextView itemTitle;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public void bindView(View view) {
        super.bindView(view);
        // SRC_IN keeps the drawable's shape but paints it in black_2; progressBar must already be
        // bound when this runs, or the call fails on null.
        progressBar.getProgressDrawable().setColorFilter(view.getResources().getColor(R.color.black_2), PorterDuff.Mode.SRC_IN);
    }
}
