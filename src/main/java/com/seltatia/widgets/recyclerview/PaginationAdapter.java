/*
 * A RecyclerItem whose progress view stays invisible but keeps its space until startLoading sets
 * the flag. The flag is read only in bind, so the change shows on the row's next bind, and it is
 * never cleared.
 */
package com.seltatia.widgets.recyclerview;

import android.view.View;

import com.seltatia.R;

/**
 * A list row that shows a progress indicator while the next page loads.
 */
public class PaginationAdapter extends RecyclerItem<BaseViewHolder> {
    private boolean loading;

    public void startLoading() {
        loading = true;
    }

    @Override
    public BaseViewHolder createViewHolder() {
        return new BaseViewHolder() {
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_progress;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        // INVISIBLE rather than GONE keeps the row's height steady.
        holder.itemView.findViewById(R.id.progress_item_progress).setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }
}
