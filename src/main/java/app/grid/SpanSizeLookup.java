/*
 * Tells the three-column grid how many columns each position spans. Collection and full-width
 * items take the whole row, and everything else takes one cell.
 */
package app.grid;

import app.items.FullWidthItem;
import app.library.CollectionItem;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import widgets.recycler.ItemViewModel;

public final class SpanSizeLookup extends androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup {
    public final GridListAdapter listController;

    public SpanSizeLookup(GridListAdapter gridListAdapter) {
        super();
        this.listController = gridListAdapter;
    }

    @Override
    public final int getSpanSize(int position) {
        // Reads the controller's live item list on every call, so span sizes follow the current
        // data rather than a snapshot.
        ArrayList items = this.listController.adapter.items;
        Intrinsics.checkNotNullExpressionValue(items, "getItems(...)");
        // getOrNull yields null for a position past the end, and null fails both instanceof tests,
        // giving span 1.
        ItemViewModel itemViewModel = (ItemViewModel) CollectionsKt.getOrNull(items, position);
        return (!(itemViewModel instanceof CollectionItem) && !(itemViewModel instanceof FullWidthItem)) ? 1 : 3;
    }
}
