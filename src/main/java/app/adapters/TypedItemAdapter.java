/*
 * A list item with no data beyond its type. Type 0 selects one layout id and a PlaceholderHolder,
 * and any other value selects a second layout id and an AlternateHolder. Binding and unbinding
 * only cast the holder, so they check that it matches the type and change nothing on screen.
 */
package app.adapters;

import holders.AlternateHolder;

import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;

public final class TypedItemAdapter extends ItemViewModel {

    public final int type;

    public TypedItemAdapter(int type) {
        super();
        this.type = type;
    }

    @Override
    public final int layoutId() {
        return switch(type) {
            case 0 -> 2131492957;
            default -> 2131492964;
        };
    }

    @Override
    public final void bindViewHolder(ItemHolder viewHolder) {
        switch(type) {
            case 0 -> {
                PlaceholderHolder placeholderHolder = (PlaceholderHolder) viewHolder;
            }
            default -> {
                AlternateHolder secondaryHolder = (AlternateHolder) viewHolder;
            }
        }
    }

    @Override
    public final void unbindViewHolder(ItemHolder viewHolder) {
        switch(type) {
            case 0 -> {
                PlaceholderHolder placeholderHolder = (PlaceholderHolder) viewHolder;
            }
            default -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((AlternateHolder) viewHolder, "viewHolder");
            }
        }
    }

    @Override
    public final ItemHolder createViewHolder() {
        // Each type value gets the holder class that bind and unbind cast to; any non-zero type,
        // such as 5, gets AlternateHolder.
        return switch(type) {
            case 0 -> new PlaceholderHolder();
            default -> new AlternateHolder();
        };
    }
}
