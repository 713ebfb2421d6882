/*
 * RecyclerView holder that links a row view to its ItemHolder, created on first bind, and to the
 * model bound at the moment.
 */
package widgets.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemHolder itemHolder;
    public ItemViewModel viewModel;

    public ItemViewHolder(View view) {
        super(view);
    }
}
