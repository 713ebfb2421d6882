package app.grid;

import app.items.FullWidthItem;
import app.library.CollectionItem;
import kotlin.jvm.internal.Intrinsics;

import collections.ListExtensions;

import java.util.ArrayList;

import layout.SpanSizeLookupBase;

import widgets.recycler.ItemViewModel;

public final class SpanSizeLookup extends SpanSizeLookupBase {
    public final GridListAdapter listController;

    public SpanSizeLookup(GridListAdapter gridListAdapter) {
        super();
        this.listController = gridListAdapter;
    }

    @Override // SpanSizeLookupBase
    public final int getSpanSize(int position) {
        ArrayList items = this.listController.itemAdapter.items;
        Intrinsics.checkNotNullExpressionValue(items, "getItems(...)");
        // An out-of-range position gives null rather than throwing, and null matches neither type
        // below.
        ItemViewModel itemViewModel = (ItemViewModel) ListExtensions.getOrNull(position, items);
        // Collection and full-width items take 3 spans, and everything else, including a missing
        // item, takes 1.
        return (!(itemViewModel instanceof CollectionItem) && !(itemViewModel instanceof FullWidthItem)) ? 1 : 3;
    }
}
