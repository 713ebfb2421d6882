/*
 * Controller for lists that load more as they scroll. It installs a
 * NonLinearScrollerLinearLayoutManager, an EndlessScrollListener with a threshold of five rows,
 * and a ScrollVisibilityListener. Unlike the base class it needs a non-null RecyclerView. clear
 * also resets the endless listener's count so that loading can trigger again.
 */
package widgets.recycler;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.support.CallbackDispatcher;

import com.seltatia.widgets.recyclerview.NonLinearScrollerLinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * Для списков с "бесконечным списком прокрутки"
 */
public final class NonLinearListController extends ItemListController {
    public final EndlessScrollListener endlessListener;
    public final NonLinearScrollerLinearLayoutManager layoutManager;

    public NonLinearListController(Context context, RecyclerView recyclerView, boolean z, int i2) {
        super(context, recyclerView);
        Intrinsics.checkNotNullParameter(context, "context");
        // Bit 8 of i2 selects layout mode 1 (otherwise 0), and bit 16 forces enabled to false
        // (otherwise z is used). Example: i2 = 24 gives mode 1 with enabled false.
        int layoutMode = (i2 & 8) != 0 ? 1 : 0;
        boolean enabled = (i2 & 16) != 0 ? false : z;
        NonLinearScrollerLinearLayoutManager nonLinearScrollerLinearLayoutManager = new NonLinearScrollerLinearLayoutManager(context, layoutMode, enabled);
        this.layoutManager = nonLinearScrollerLinearLayoutManager;
        // Unlike the base class, this dereferences recyclerView with no null check, so a null view
        // throws here.
        recyclerView.setLayoutManager(nonLinearScrollerLinearLayoutManager);
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener(5, this, nonLinearScrollerLinearLayoutManager);
        this.endlessListener = endlessScrollListener;
        recyclerView.addOnScrollListener(endlessScrollListener);
        ScrollVisibilityListener scrollVisibilityListener = new ScrollVisibilityListener();
        scrollVisibilityListener.visible = false;
        // The dispatcher carries this controller as its target, which ScrollVisibilityListener
        // reads back.
        scrollVisibilityListener.owner = new CallbackDispatcher(this, 26);
        recyclerView.addOnScrollListener(scrollVisibilityListener);
    }

    @Override
    public final void clear() {
        super.clear();
        // Puts previousTotal back to the listener's starting value of 1, so growth from the empty
        // list counts again.
        this.endlessListener.previousTotal = 1;
    }

    @Override
    public final void resetScroll() {
        // Places item 0 flush at the top with no offset, rather than the base call that only
        // brings it into view.
        this.layoutManager.scrollToPositionWithOffset(0, 0);
    }
}
