/*
 * Binds a progress list item, showing or hiding its progress bar and container together according
 * to progressVisibility, which starts at 1 (hidden). bindHolder stores the holder and applies the
 * current visibility straight away. The binder also supplies the layout id and creates holders,
 * and its recycle step does nothing.
 */
package com.seltatia.widgets.recyclerview;

import android.view.View;

import com.renrevo.R;

public class ProgressItemBinder extends ItemBinder<ProgressHolder> {
    private ProgressHolder holder;
    // 0 shows the progress views, 1 hides them
    private int progressVisibility = 1;

    @Override
    public void bindHolder(ProgressHolder holder) {
        this.holder = holder;

        applyVisibility();
    }

    private void applyVisibility() {
        // Until a holder has been bound there are no views to change.
        if (holder == null) {
            return;
        }

        // Any value other than 0 or 1 leaves the views' current visibility untouched.
        if (progressVisibility == 0) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressContainer.setVisibility(View.VISIBLE);
        } else if (progressVisibility == 1) {
            holder.progressBar.setVisibility(View.GONE);
            holder.progressContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.feed_item_progress;
    }

    @Override
    public ProgressHolder createHolder() {
        return new ProgressHolder();
    }

    @Override
    public void recycleHolder(ProgressHolder holder) {
    }
}
