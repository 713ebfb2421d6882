/*
 * Inflates the collections tab layout and holds its list, refresh layout, error view and loading
 * view, each found by id under the root.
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
 * Views of the collections tab (layout fragment_library).
 */
public final class FragmentLibraryBinding {
    public final FrameLayout root;
    public final RecyclerView libraryCollections;
    public final BlackSwipeRefreshLayout stylesRefresh;
    public final View vLoadingError;
    public final View libraryLoading;

    /**
     * A missing id leaves its field null, since nothing here checks it.
     */
    private FragmentLibraryBinding(FrameLayout root) {
        this.root = root;
        this.libraryCollections = root.findViewById(R.id.library_collections);
        this.stylesRefresh = root.findViewById(R.id.styles_refresh);
        this.vLoadingError = root.findViewById(R.id.v_loading_error);
        this.libraryLoading = root.findViewById(R.id.library_loading);
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static FragmentLibraryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; inflate itself never attaches the view.
        View view = inflater.inflate(R.layout.fragment_library, parent, false);
        if (attachToParent) {
            // Attaching by hand when asked, which needs a non-null parent.
            parent.addView(view);
        }
        return new FragmentLibraryBinding((FrameLayout) view);
    }
}
