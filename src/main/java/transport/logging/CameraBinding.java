/*
 * Holds the views of one layout as final fields, each set once in the constructor, with root being
 * the view that getRoot returns. It does no inflation or view lookup of its own. Callers pass in
 * views that are already found and then read the fields directly.
 */
package transport.logging;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the What's-new sheet (WhatsNewDialogFragment); contentLayout is the bottom sheet itself.
 */
public final class CameraBinding {
    public final FrameLayout root;
    public final FrameLayout vgRoot;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    public final View spacerView;
    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final ImageView closeButton;
    public final ConstraintLayout headerLayout;

    /**
     * Each argument is stored as passed, with no null check, so a missing view only shows up when
     * its field is later used.
     */
    public CameraBinding(FrameLayout root, FrameLayout vgRoot, CoordinatorLayout coordinatorLayout, RecyclerView recyclerView,
                         View spacerView, TextView titleView, LinearLayout contentLayout, ImageView closeButton,
                         ConstraintLayout headerLayout) {
        this.root = root;
        this.vgRoot = vgRoot;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.spacerView = spacerView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.closeButton = closeButton;
        this.headerLayout = headerLayout;
    }

    /**
     * Returns the top-level FrameLayout, the same object held in the root field.
     */
    public FrameLayout getRoot() {
        return root;
    }
}
