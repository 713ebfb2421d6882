/*
 * Feeds a RecyclerView an endless, wrapping run of GalvaVoItemModel cards. Adapter positions map
 * onto the list by modulo. Every view is a new GalvaVoItemView held in a GalvaVoViewHolder. Each
 * bind installs an ItemClickListener that reports the raw position and the model to onItemClick.
 * The looping flag passes through the holder to bindItem, where it shrinks the label.
 */
package app.galvavo;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function2;


import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GalvaVoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must not be null. An empty list gives a count of zero, so the modulo in onBindViewHolder
     * never divides by zero.
     */
    public final List items;
    /**
     * Called with the Integer adapter position and the clicked model. It is not null-checked here.
     */
    public final Function2 onItemClick;
    public final boolean looping;

    public GalvaVoAdapter(List items, Function2 onItemClick, boolean looping) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.onItemClick = onItemClick;
        this.looping = looping;
    }

    // An effectively endless count lets the list wrap around its items.
    @Override
    public final int getItemCount() {
        return this.items.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalvaVoViewHolder galvaVoViewHolder = (GalvaVoViewHolder) holder;
        // With 3 items, position 7 shows item 7 % 3 = 1.
        GalvaVoItemModel galvaVoItemModel = (GalvaVoItemModel) this.items.get(position % this.items.size());
        Intrinsics.checkNotNullParameter(galvaVoItemModel, "itemModel");
        galvaVoViewHolder.view.bindItem(galvaVoItemModel, galvaVoViewHolder.looping);
        // The click reports the raw position and not the wrapped index, so position 7 reaches the
        // callback as 7.
        galvaVoViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, galvaVoItemModel));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        GalvaVoItemView itemView = new GalvaVoItemView(context);
        return new GalvaVoViewHolder(itemView, this.looping);
    }
}
