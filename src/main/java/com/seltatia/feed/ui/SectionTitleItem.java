/*
 * A list row showing a fixed title string; the item keeps the text and writes it into the holder's
 * text view on each bind, so recycled holders show the current title.
 */
package com.seltatia.feed.ui;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * A section title row of a social list.
 */
public class SectionTitleItem extends RecyclerItem<SubtitleViewHolder> {
    private final String title;

    public SectionTitleItem(String title) {
        this.title = title;
    }

    @Override
    public SubtitleViewHolder createViewHolder() {
        return new SubtitleViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_subtitle;
    }

    @Override
    public void bind(SubtitleViewHolder holder) {
        holder.textView.setText(title);
    }
}
