/*
 * A placeholder row for an empty user search: a fixed layout with nothing to bind.
 */
package com.seltatia.feed.suggestedfriends;

import com.seltatia.R;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * The row shown when a user search finds no one.
 */
public class EmptySearchResults extends RecyclerItem<BaseViewHolder> {

    @Override
    public BaseViewHolder createViewHolder() {
        // An anonymous BaseViewHolder is enough, because bind never touches the holder.
        return new BaseViewHolder() {
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_empty_search;
    }

    @Override
    public void bind(BaseViewHolder holder) {
    }
}
