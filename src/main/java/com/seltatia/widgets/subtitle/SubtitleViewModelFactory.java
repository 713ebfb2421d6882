/*
 * Makes a list row for one section title: a RecyclerItem with a fixed layout that writes the given
 * text into the title view on each bind.
 */
package com.seltatia.widgets.subtitle;

import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * Builds the section titles of a list.
 */
public class SubtitleViewModelFactory {
    public RecyclerItem<BaseViewHolder> create(String text) {
        return new RecyclerItem<BaseViewHolder>() {
            @Override
            public BaseViewHolder createViewHolder() {
                // A holder with no bound fields, so bind looks the text view up by id on every
                // bind.
                return new BaseViewHolder() {
                };
            }

            @Override
            public int getLayoutId() {
                return R.layout.feed_subtitle_item;
            }

            // The text is captured when the item is made and set again each time the row is bound.
            @Override
            public void bind(BaseViewHolder holder) {
                ((TextView) holder.itemView.findViewById(R.id.feed_subtitle_text)).setText(text);
            }
        };
    }
}
