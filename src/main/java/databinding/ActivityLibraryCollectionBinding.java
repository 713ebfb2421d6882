/*
 * Holds the collection screen's root, progress bar, list and toolbar, all handed in by the caller.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Views of the collection screen (layout activity_library_collection).
 */
public final class ActivityLibraryCollectionBinding {
    public final FrameLayout root;
    public final CircularProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * No lookup happens here: the caller finds the views and passes them in, and none of them is
     * checked for null.
     */
    public ActivityLibraryCollectionBinding(FrameLayout root, CircularProgressBar progressBar, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
