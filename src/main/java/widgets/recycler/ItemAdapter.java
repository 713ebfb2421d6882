/*
 * Connects a list of ItemViewModel objects to RecyclerView, with one footer row backed by
 * footerModel when showFooter is set. In both getItemViewType and onBindViewHolder, a position
 * below items.size() maps to that item and position items.size() maps to the footer. Each
 * ItemViewHolder gets an ItemHolder from the first model bound to it, and ButterKnife binds that
 * holder to the row view once. Binding emits CREATE on the model's lifecycle and recycling emits
 * UNBIND, so streams tied to a model end when its row is recycled.
 */
package widgets.recycler;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;


import timber.log.Timber;

import java.util.ArrayList;

/**
 * View types are layout ids: getItemViewType returns layoutId and onCreateViewHolder inflates that id, so models sharing a layout
 * must build compatible ItemHolders.
 */
public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the ItemViewModel rows in display order. Whoever edits the list must send the matching
     * adapter notification.
     */
    public final ArrayList items = new ArrayList();
    public final LoadingItemViewModel footerModel;
    public final LayoutInflater inflater;
    public boolean showFooter;

    public ItemAdapter(Context context) {
        // The footer row counts from the start, but visibility 1 below keeps its views GONE, so it
        // takes no visible space.
        this.showFooter = true;
        this.inflater = LayoutInflater.from(context);
        LoadingItemViewModel loadingItemViewModel = new LoadingItemViewModel();
        loadingItemViewModel.visibility = 1;
        this.footerModel = loadingItemViewModel;
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ItemViewModel itemViewModel;
        ArrayList arrayList = this.items;
        // Equal to size only when showFooter has added the extra row.
        if (position == arrayList.size()) {
            itemViewModel = this.footerModel;
        } else {
            itemViewModel = (ItemViewModel) arrayList.get(position);
        }
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        itemViewHolder.viewModel = itemViewModel;
        // The holder is created once per ViewHolder and reused on later binds. Because the view
        // type is the layout id, a reused holder came from a model with the same layout.
        if (itemViewHolder.itemHolder == null) {
            ItemHolder createdHolder = itemViewModel.createViewHolder();
            itemViewHolder.itemHolder = createdHolder;
            View view = itemViewHolder.itemView;
            ButterKnife.bind(createdHolder, view);
            itemViewHolder.itemHolder.bindView(view);
        }
        ItemHolder itemHolder = itemViewHolder.itemHolder;
        // Back-reference refreshed on every bind, because the same holder can serve different
        // positions.
        itemHolder.internalViewHolder = itemViewHolder;
        // CREATE is emitted before bindViewHolder so that subscriptions made during binding follow
        // a lifecycle that is live again.
        itemViewModel.createBinder();
        itemViewModel.bindViewHolder(itemHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return new ItemViewHolder(this.inflater.inflate(viewType, parent, false));
        } catch (InflateException e) {
            Timber.e(e);
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
        ItemViewModel itemViewModel = itemViewHolder.viewModel;
        // UNBIND goes out before the subclass unbinds, which ends bound streams first.
        itemViewModel.unbind();
        itemViewModel.unbindViewHolder(itemViewHolder.itemHolder);
        // Clears both links so a recycled holder keeps no reference to its old model.
        itemViewHolder.itemHolder.internalViewHolder = null;
        itemViewHolder.viewModel = null;
    }

    @Override
    public final int getItemCount() {
        // Example: 10 items with the footer shown give 11 rows; without it they give 10.
        if (!this.showFooter) {
            return this.items.size();
        }
        return this.items.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        ItemViewModel itemViewModel;
        ArrayList arrayList = this.items;
        if (position == arrayList.size()) {
            itemViewModel = this.footerModel;
        } else {
            itemViewModel = (ItemViewModel) arrayList.get(position);
        }
        return itemViewModel.layoutId();
    }
}
