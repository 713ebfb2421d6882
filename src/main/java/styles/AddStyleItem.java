/*
 * A list item that shows the add-style placeholder cell and runs the given callback on each click.
 * The compact flag only chooses which of two layouts the cell uses, and the cell binds through
 * PlaceholderViewHolder.
 */
package styles;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;

public final class AddStyleItem extends ItemViewModel {
    public final Function0 callbacks;
    public final boolean compact;

    public AddStyleItem(Function0 callbacks, boolean compact) {
        this.callbacks = callbacks;
        this.compact = compact;
    }

    @Override
    public void bindViewHolder(ItemHolder holder) {
        ((PlaceholderViewHolder) holder).itemView.setOnClickListener(view -> callbacks.invoke());
    }

    @Override
    public final ItemHolder createViewHolder() {
        return new PlaceholderViewHolder();
    }

    @Override
    public boolean equals(Object obj) {
        // Any two AddStyleItem instances compare equal, even with different compact flags or
        // callbacks, so a list diff treats them as the same content.
        if (obj instanceof AddStyleItem) {
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int layoutId() {
        return this.compact ? 2131493097 : 2131493098;
    }

    public String toString() {
        Class<AddStyleItem> cls = AddStyleItem.class;
        return cls.getSimpleName();
    }

    @Override
    public void unbindViewHolder(ItemHolder holder) {
        Intrinsics.checkNotNullParameter((PlaceholderViewHolder) holder, "viewHolder");
    }
}
