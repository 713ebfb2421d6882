/*
 * Sets up a list controller as a three-column grid. The first constructor installs a
 * GridLayoutManager whose span lookup reads this controller's own items, so some rows fill the
 * full width. The second constructor only calls the superclass.
 */
package app.grid;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import widgets.recycler.ItemListController;

public final class GridListAdapter extends ItemListController {

    public GridListAdapter(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        Intrinsics.checkNotNullParameter(context, "context");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new SpanSizeLookup(this));
        // A null RecyclerView is tolerated: the manager is then built but never attached.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }

    public GridListAdapter(Context context, RecyclerView recyclerView, int variant) {
        super(context, recyclerView);
    }
}
