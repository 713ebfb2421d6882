/*
 * Supplies a horizontal, non-reversed LinearLayoutManager for the stored context each time it is
 * invoked.
 */
package styles;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.jvm.functions.Function0;

/** Builds the horizontal layout manager of the editor's style strip. */
public final class LayoutManagerProvider implements Function0<LinearLayoutManager> {
    private final StyleListController controller;
    private final Context context;

    public LayoutManagerProvider(StyleListController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    /**
     * Each call returns a new instance, which matters because a LinearLayoutManager can be
     * attached to only one RecyclerView.
     */
    @Override
    public LinearLayoutManager invoke() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
