package com.seltatia.feed.ui;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.BaseViewHolder;

public class PostUploadViewHolder extends BaseViewHolder {

    @BindView
    View retryButton;
    @BindView
    TextView itemTitle;
    @BindView
    ProgressBar progressBar;

    @Override
    public void bind(View view) {
        super.bind(view);
        // SRC_IN keeps the progress drawable's shape and alpha but paints it black_2; progressBar
        // must already be bound here.
        progressBar.getProgressDrawable().setColorFilter(view.getResources().getColor(R.color.black_2), PorterDuff.Mode.SRC_IN);
    }
}
