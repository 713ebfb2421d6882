/*
 * Holds the text view of a feed subtitle row, bound by resource id.
 */
package com.seltatia.feed.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.seltatia.widgets.recyclerview.BaseViewHolder;

class SubtitleViewHolder extends BaseViewHolder {

    @BindView(com.seltatia.R.id.feed_subtitle_text)
    TextView textView;
}
