/*
 * A list item whose only job is to give a view a fixed height: bindViewHolder writes the stored
 * height into the layout params of the holder's heightView.
 */
package app.height;

import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;

public final class HeightAdapter extends ItemViewModel {

    public final int height;

    public HeightAdapter(final int height) {
        this.height = height;
    }

    @Override
    public final int layoutId() {
        return 2131493093;
    }

    @Override
    public final void bindViewHolder(ItemHolder viewHolder) {
        HeightHolder heightViewHolder = (HeightHolder) viewHolder;
        heightViewHolder.heightView.getLayoutParams().height = height;
        // Changing the params object in place does not lay the view out again by itself, so a
        // layout pass is requested.
        heightViewHolder.heightView.requestLayout();
    }

    @Override
    public final void unbindViewHolder(ItemHolder viewHolder) {
        HeightHolder heightViewHolder = (HeightHolder) viewHolder;
    }

    @Override
    public final ItemHolder createViewHolder() {
        return new HeightHolder();
    }
}
