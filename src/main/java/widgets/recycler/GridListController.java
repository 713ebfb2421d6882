/*
 * Controller that shows the shared adapter in a three-column grid.
 */
package widgets.recycler;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Контроллер для сетки
 */
public final class GridListController extends ItemListController {
    public GridListController(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        Intrinsics.checkNotNullParameter(context, "context");
        // Three columns. Under the default span lookup each item takes one column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // A null view still gets an adapter from the base class, but no layout manager.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
    }
}
