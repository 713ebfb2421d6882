package com.seltatia.widgets.recyclerview;

/**
 * One row of a list: it names its layout, builds the holder for it and binds its data to that
 * holder. Rows with the same layout share holders.
 */
public abstract class RecyclerItem<VH extends BaseViewHolder> {

    public abstract VH createViewHolder();

    public abstract int getLayoutId();

    public abstract void bind(VH viewHolder);

    /**
     * Called when the row leaves the screen or the item is replaced.
     */
    public void unbind(VH viewHolder) {
    }
}
