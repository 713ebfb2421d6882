/*
 * Keeps a visible flag in step with the scroll state. When scrolling goes idle, the flag turns on
 * only if the list is scrolled more than one view height down. When the user starts dragging, the
 * flag turns off. A state that matches the current flag is ignored.
 */
package widgets.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.support.CallbackDispatcher;

import androidx.recyclerview.widget.RecyclerView.OnScrollListener;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollVisibilityListener extends OnScrollListener {
    public boolean visible;
    public CallbackDispatcher owner;

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // State 0 is SCROLL_STATE_IDLE and 1 is SCROLL_STATE_DRAGGING. Settling (2) leaves the
        // flag unchanged.
        if (newState == 0) {
            updateVisibility(recyclerView, true);
        } else if (newState == 1) {
            updateVisibility(recyclerView, false);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public final void updateVisibility(RecyclerView recyclerView, boolean z) {
        int scrollOffset = recyclerView.computeVerticalScrollOffset();
        if (z == this.visible) {
            return;
        }
        // Example with height 800: an offset of 1200 sets visible, while an offset of 500 keeps it
        // false.
        if (z && scrollOffset > recyclerView.getHeight()) {
            this.visible = z;
        } else {
            this.visible = false;
        }
        Intrinsics.checkNotNullParameter((NonLinearListController) this.owner.target, "this$0");
    }
}
