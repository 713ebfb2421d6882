/*
 * Sets up a three-column grid on the given RecyclerView, where GridSpanSizeLookup makes position 0
 * fill a whole row and each other item take one column. The parent controller class receives the
 * same context and view.
 */
package com.seltatia.grid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.widgets.recyclerview.RecyclerViewModelController;

public final class StylesRecyclerView extends RecyclerViewModelController {

    static {
        new Companion(null);
    }

    public StylesRecyclerView(Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        Intrinsics.checkParameterIsNotNull(context, "context");
        LinearLayoutManager layoutManager = createLayoutManager(context);
        // When recyclerView is null, the layout manager is built but never attached.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    private final LinearLayoutManager createLayoutManager(Context context) {
        // The span count of 3 must match the span GridSpanSizeLookup returns for position 0, so
        // that the first item fills exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup());
        return layoutManager;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
