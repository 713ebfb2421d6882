/*
 * Switches the gallery grid's layout when scrolling shows position 1 at the top: it drops item 0
 * from the list adapter, resets the spacing decoration's top positions to 0, 1 and 2, installs a
 * SpanSizes(3) lookup and clears the scroll listeners on the binding's tertiary RecyclerView.
 */
package app.gallery.support;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.SpacingDecoration;

import app.support.ComponentHolder;

import com.seltatia.main.gallery.GalleryFragment;

import spans.SpanSizes;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import widgets.recycler.ItemAdapter;
import widgets.recycler.ItemListController;

public final class GalleryScrollListener extends RecyclerView.OnScrollListener {
    public final GridLayoutManager layoutManager;
    public final GalleryFragment fragment;

    public GalleryScrollListener(GridLayoutManager gridLayoutManager, GalleryFragment galleryFragment) {
        this.layoutManager = gridLayoutManager;
        this.fragment = galleryFragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        GridLayoutManager gridLayoutManager = this.layoutManager;
        // Fires only when the first visible position is exactly 1; scroll events reporting 0, or 2
        // and beyond, do nothing.
        if (gridLayoutManager.findFirstVisibleItemPosition() == 1) {
            GalleryFragment galleryFragment = this.fragment;
            ItemListController itemListController = galleryFragment.selectionHelper;
            if (itemListController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listDecorator");
                throw null;
            }
            ItemAdapter itemAdapter = itemListController.adapter;
            ArrayList items = itemAdapter.items;
            // The size check keeps an already-emptied list from throwing, and the removal precedes
            // notifyItemRemoved(0) so the adapter's data matches the notification.
            if (items.size() > 0) {
                items.remove(0);
                itemAdapter.notifyItemRemoved(0);
            }
            SpacingDecoration galleryAdapter = galleryFragment.galleryAdapter;
            if (galleryAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("galleryDecoration");
                throw null;
            }
            Integer[] numArr = {0, 1, 2};
            // Copied into an ArrayList, so the decoration gets a resizable list rather than the
            // fixed-size Arrays.asList view.
            galleryAdapter.topPositions = new ArrayList(Arrays.asList(numArr));
            gridLayoutManager.setSpanSizeLookup(new SpanSizes(3));
            ComponentHolder componentHolder = galleryFragment.binding;
            if (componentHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RecyclerView) componentHolder.tertiary).clearOnScrollListeners();
        }
    }
}
