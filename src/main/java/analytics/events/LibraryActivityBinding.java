/*
 * Inflates the library screen and resolves each of its views once into final fields. inflate
 * builds the layout, and the private constructor looks up every id through find. Any missing id
 * aborts construction with a NullPointerException that names that id.
 */
package analytics.events;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.seltatia.R;
import com.seltatia.widgets.PrismaEditText;

/**
 * Views of the library screen (R.layout.activity_library). Some views are reached under two
 * names: searchInput is searchEditText, ivSearch is searchIcon, vgRoot is root.
 */
public final class LibraryActivityBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout vgRoot;
    public final ImageView backView;
    public final PrismaEditText searchEditText;
    public final PrismaEditText searchInput;
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView ivSearch;
    public final ImageView noNetworkView;
    public final TabLayout tabs;
    public final FrameLayout fragmentContainer;
    public final FrameLayout searchListContainer;
    public final RecyclerView searchList;
    public final View searchProgress;
    public final LinearLayout searchEmptyView;
    public final TextView emptyTitleView;
    public final TextView emptySubtitleView;
    public final TextView explorePrismaClassicView;

    /**
     * Lookups follow field order and stop at the first missing id.
     */
    private LibraryActivityBinding(ConstraintLayout root) {
        this.root = root;
        this.vgRoot = root;
        this.backView = find(root, R.id.library_back);
        this.searchEditText = find(root, R.id.library_search_field);
        // Each alias assignment must follow its twin's lookup, since Java rejects reading a final
        // field before it is assigned.
        this.searchInput = searchEditText;
        this.searchIcon = find(root, R.id.library_search_icon);
        this.ivSearch = searchIcon;
        this.noNetworkView = find(root, R.id.library_no_network);
        this.tabs = find(root, R.id.library_tabs);
        this.fragmentContainer = find(root, R.id.library_fragment_container);
        this.searchListContainer = find(root, R.id.library_search_container);
        this.searchList = find(root, R.id.library_search_list);
        this.searchProgress = find(root, R.id.library_search_progress);
        this.searchEmptyView = find(root, R.id.library_search_empty);
        this.emptyTitleView = find(root, R.id.library_empty_title);
        this.emptySubtitleView = find(root, R.id.library_empty_subtitle);
        this.explorePrismaClassicView = find(root, R.id.library_explore_classic);
    }

    public static LibraryActivityBinding inflate(LayoutInflater inflater) {
        // The layout is inflated unattached, with a null parent. The cast needs the layout's root
        // to be a ConstraintLayout, and the caller must add binding.root to a window itself.
        return new LibraryActivityBinding((ConstraintLayout) inflater.inflate(R.layout.activity_library, null, false));
    }

    /**
     * Throws instead of returning null, so fields never hold null. T comes from the assignment
     * target, so a view of another class fails with ClassCastException in the constructor.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
