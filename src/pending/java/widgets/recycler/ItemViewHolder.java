package widgets.recycler;

import android.view.View;

import j0.l0;

/**
 * Pairs a view with its ItemHolder, built once, and the model currently bound.
 */
public final class ItemViewHolder extends l0 {
    public ItemHolder itemHolder;
    public ItemViewModel viewModel;

    public ItemViewHolder(View view) {
        super(view);
    }
}
