/*
 * Shows one card whose get-link button runs the action passed in at construction.
 */
package com.seltatia.feed.dashboard.ui;

import com.seltatia.R;
import com.seltatia.common.ActionListener;
import com.seltatia.widgets.recyclerview.BaseViewHolder;
import com.seltatia.widgets.recyclerview.RecyclerItem;

/**
 * The card that offers a link to download all of the user's pictures.
 */
class ShutDownItem extends RecyclerItem<BaseViewHolder> {
    private final ActionListener getLinkAction;

    ShutDownItem(ActionListener getLinkAction) {
        this.getLinkAction = getLinkAction;
    }

    @Override
    public BaseViewHolder createViewHolder() {
        // An empty anonymous holder is enough, as bind finds the button by id.
        return new BaseViewHolder() {
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_shutdown_item;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        // The listener is reset on each bind, so a recycled holder runs this card's action.
        holder.itemView.findViewById(R.id.feed_shutdown_get_link_button).setOnClickListener(view -> getLinkAction.onAction());
    }
}
