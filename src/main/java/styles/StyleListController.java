/*
 * Sets up a RecyclerView list controller with a linear layout manager that LayoutManagerProvider
 * builds from this controller and the context.
 */
package styles;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import widgets.recycler.ItemListController;

public final class StyleListController extends ItemListController {
    public final Lazy layoutManager;

    public StyleListController(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        Intrinsics.checkNotNullParameter(context, "context");
        this.layoutManager = LazyKt.lazy(new LayoutManagerProvider(this, context));
        // Reading the lazy value here creates the layout manager at once, so the lazy is already
        // initialized when the constructor returns.
        recyclerView.setLayoutManager((LinearLayoutManager) this.layoutManager.getValue());
    }
}
