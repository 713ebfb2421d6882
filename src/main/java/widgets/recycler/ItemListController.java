/*
 * Base controller that makes an ItemAdapter and attaches it to the RecyclerView. Its edits append
 * to or clear the adapter's items and send the matching change notifications. Subclasses pick the
 * layout manager and may extend clear and resetScroll.
 */
package widgets.recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Класс для управления списком элементов.
 */
public abstract class ItemListController {
    public final RecyclerView recyclerView;
    public final ItemAdapter adapter;

    public ItemListController(Context context, RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.recyclerView = recyclerView;
        ItemAdapter itemAdapter = new ItemAdapter(context);
        this.adapter = itemAdapter;
        // A null RecyclerView is allowed here and leaves the adapter unattached.
        if (recyclerView != null) {
            recyclerView.setAdapter(itemAdapter);
        }
    }

    public void clear() {
        ArrayList arrayList = this.adapter.items;
        arrayList.clear();
        // A full refresh, because every position is gone at once.
        this.adapter.notifyDataSetChanged();
    }

    public final void addItem(ItemViewModel itemViewModel) {
        ItemAdapter itemAdapter = this.adapter;
        int size = itemAdapter.items.size();
        // Appends at the end and notifies that one position. A footer that is showing moves down
        // by one.
        itemAdapter.items.add(size, itemViewModel);
        itemAdapter.notifyItemInserted(size);
    }

    public final void addItems(List list) {
        ItemAdapter itemAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(list, "viewModelList");
        ArrayList items = itemAdapter.items;
        int size = items.size();
        items.addAll(size, list);
        // Example: 10 existing items plus 3 new ones notify the range starting at 10 with count 3.
        // An empty list notifies a count of 0.
        itemAdapter.notifyItemRangeInserted(size, list.size());
    }

    public void resetScroll() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            // Does nothing when the controller was built without a view.
            recyclerView.scrollToPosition(0);
        }
    }
}
