/*
 * A row that shows the count it was given, already as text, inside the feed_anon_likes string.
 */
package com.seltatia.feed.likes.ui;

import android.widget.TextView;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * Last row of the likes list: the number of likes that name no user.
 */
class LoadMoreItem extends RecyclerItem<BaseViewHolder> {
    private final String count;

    LoadMoreItem(String count) {
        this.count = count;
    }

    @Override
    public BaseViewHolder createViewHolder() {
        return new BaseViewHolder() {
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_anon_likes_item;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        // The view is looked up on every bind because this holder keeps no fields.
        TextView anonLikes = holder.itemView.findViewById(R.id.anon_likes_count);
        anonLikes.setText(holder.getContext().getString(R.string.feed_anon_likes, count));
    }
}
