/*
 * Wraps the inflated favourites-tab layout and keeps its item list and swipe-to-refresh view,
 * looked up once by id when the binding is built. The inflate method always inflates detached and
 * then adds the view itself when asked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.seltatia.R;
import com.seltatia.widgets.swipetorefresh.BlackSwipeRefreshLayout;

/**
 * Views of the favourites ("my styles") tab (layout library_fragment2).
 */
public final class LibraryFragment2Binding {
    public final FrameLayout root;
    public final RecyclerView libraryItemList;
    public final BlackSwipeRefreshLayout stylesRefresh;

    private LibraryFragment2Binding(FrameLayout root) {
        this.root = root;
        // Lookups search only under root, so a layout without these ids leaves the fields null.
        this.libraryItemList = root.findViewById(R.id.library_item_list);
        this.stylesRefresh = root.findViewById(R.id.styles_refresh);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static LibraryFragment2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated view rather than the parent, which
        // the FrameLayout cast below relies on.
        View view = inflater.inflate(R.layout.library_fragment2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new LibraryFragment2Binding((FrameLayout) view);
    }
}
