/*
 * A list row with one button: its label comes from a string resource id, and a tap runs the given
 * action.
 */
package com.seltatia.feed.ui;

import com.seltatia.R;
import com.seltatia.common.Action;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * The "more" row at the end of a list; its button runs the action.
 */
public class LibraryMoreItem extends RecyclerItem<SeeMoreViewHolder> {
    private final int textId;
    private final Action action;

    public LibraryMoreItem(int textId, Action action) {
        this.textId = textId;
        this.action = action;
    }

    @Override
    public SeeMoreViewHolder createViewHolder() {
        return new SeeMoreViewHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_see_more;
    }

    @Override
    public void bind(SeeMoreViewHolder holder) {
        holder.seeMoreButton.setText(textId);
        holder.seeMoreButton.setOnClickListener(view -> action.run());
    }
}
