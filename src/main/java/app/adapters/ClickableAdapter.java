/*
 * Wraps one of two click actions as a list item. The constructor used fixes type, 0 for a
 * CallbackDispatcher and 1 for a BackgroundActionLambda, and stores the action. Every override
 * switches on that type to pick the layout id, the holder class to create and the click behaviour.
 * Binding attaches a listener to the holder's item view that runs the stored action.
 */
package app.adapters;

import holders.ShortcutHolder;

import widgets.recycler.ItemHolder;
import widgets.recycler.ItemViewModel;

import app.gallery.support.CallbackDispatcher;
import app.library2.BackgroundActionLambda;


public final class ClickableAdapter extends ItemViewModel {

    /**
     * Only 0 or 1 is ever set here; the switches treat every non-zero value like 1.
     */
    public final int type;
    public final Object actionData;

    public ClickableAdapter(CallbackDispatcher shortcutItem) {
        super();
        this.type = 0;
        this.actionData = shortcutItem;
    }

    public ClickableAdapter(BackgroundActionLambda backgroundAction) {
        super();
        this.type = 1;
        this.actionData = backgroundAction;
    }

    @Override
    public final int layoutId() {
        return switch(type) {
            case 0 -> 2131492959;
            default -> 2131492965;
        };
    }

    @Override
    public final void bindViewHolder(ItemHolder viewHolder) {
        switch(type) {
            case 0  -> {
                // The cast ties type 0 to SecondaryHolder, so a holder of any other class fails
                // here with ClassCastException.
                SecondaryHolder secondaryHolder = (SecondaryHolder) viewHolder;
                viewHolder.itemView.setOnClickListener(v -> ((CallbackDispatcher) actionData).call());
            }
            default -> {
                ShortcutHolder shortcutHolder = (ShortcutHolder) viewHolder;
                // The stored action is called as a no-argument Kotlin function, and its result is
                // ignored.
                viewHolder.itemView.setOnClickListener(v -> ((kotlin.jvm.functions.Function0) actionData).invoke());
            }
        }
    }

    @Override
    public final void unbindViewHolder(ItemHolder viewHolder) {
        switch(type) {
            case 0 -> {
                SecondaryHolder secondaryHolder = (SecondaryHolder) viewHolder;
            }
            default -> {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ShortcutHolder) viewHolder, "viewHolder");
            }
        }
    }

    @Override
    public final ItemHolder createViewHolder() {
        return switch(type) {
            case 0 -> new SecondaryHolder();
            default -> new ShortcutHolder();
        };
    }
}
