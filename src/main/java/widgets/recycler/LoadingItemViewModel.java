/*
 * Model for the loading footer row. Visibility 0 shows the container and indicator, 1 hides both
 * with GONE, and any other value leaves them as they were. It keeps the last holder bound to it so
 * its views stay reachable.
 */
package widgets.recycler;

import android.view.View;

import com.seltatia.R;

public final class LoadingItemViewModel extends ItemViewModel {
    public LoadingItemHolder holder;
    public int visibility;

    @Override // widgets.recycler.ItemViewModel
    public final void bindViewHolder(ItemHolder itemHolder) {
        LoadingItemHolder loadingItemHolder = (LoadingItemHolder) itemHolder;
        // Kept so later code can reach the footer's views without a rebind.
        this.holder = loadingItemHolder;
        int mode = this.visibility;
        if (mode == 0) {
            loadingItemHolder.container.setVisibility(View.VISIBLE);
            this.holder.indicator.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            loadingItemHolder.container.setVisibility(View.GONE);
            this.holder.indicator.setVisibility(View.GONE);
        }
    }

    @Override // widgets.recycler.ItemViewModel
    public final ItemHolder createViewHolder() {
        return new LoadingItemHolder();
    }

    @Override // widgets.recycler.ItemViewModel
    public final int layoutId() {
        // This layout id also serves as the footer's view type in ItemAdapter.
        return R.layout.recycler_item_loading;
    }

    @Override // widgets.recycler.ItemViewModel
    public final void unbindViewHolder(ItemHolder itemHolder) {
        // Nothing is released on unbind, and holder still refers to the last bound holder.
        LoadingItemHolder loadingItemHolder = (LoadingItemHolder) itemHolder;
    }
}
