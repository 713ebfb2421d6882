/*
 * Inflates the info bottom sheet layout and resolves its child views while constructing, so a
 * binding either holds every view or is never created. inflate builds the view tree and optionally
 * adds it to the parent. It then passes the CoordinatorLayout root to the private constructor,
 * which calls find once per id and stops at the first missing one.
 */
package app.onboarding.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.seltatia.R;
import com.seltatia.popup.PopupImageView;

/**
 * Views of the info bottom sheet (R.layout.fragment_info_bottom_sheet). vBottomSheet is the child
 * of the CoordinatorLayout root that carries the BottomSheetBehavior; rvFeatures is the sheet icon
 * (popupImage).
 */
public final class ViewContainer {
    public final CoordinatorLayout root;
    public final View vInfoOuterTouchArea;
    public final LinearLayout vBottomSheet;
    public final View dragHandle;
    public final View infoButton;
    public final PopupImageView popupImage;
    public final PopupImageView rvFeatures;
    public final TextView vInfoTitleMini;
    public final ImageView vInfoClose;
    public final View vProgress;
    public final TextView tvTitle;
    public final TextView tvSubtitle;
    public final TextView tvDescription;
    public final LinearLayout vContainer;

    private ViewContainer(CoordinatorLayout root) {
        this.root = root;
        this.vInfoOuterTouchArea = find(root, R.id.info_sheet_outer_touch_area);
        this.vBottomSheet = find(root, R.id.info_sheet_bottom_sheet);
        this.dragHandle = find(root, R.id.info_sheet_drag_handle);
        this.infoButton = find(root, R.id.info_sheet_info_button);
        this.popupImage = find(root, R.id.info_sheet_popup_image);
        // rvFeatures is not looked up; it is the very same PopupImageView object as popupImage, so
        // a change made through either field shows on both.
        this.rvFeatures = popupImage;
        this.vInfoTitleMini = find(root, R.id.info_sheet_title_mini);
        this.vInfoClose = find(root, R.id.info_sheet_close);
        this.vProgress = find(root, R.id.info_sheet_progress);
        this.tvTitle = find(root, R.id.info_sheet_title);
        this.tvSubtitle = find(root, R.id.info_sheet_subtitle);
        this.tvDescription = find(root, R.id.info_sheet_description);
        this.vContainer = find(root, R.id.info_sheet_container);
    }

    public static ViewContainer inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root instead of parent, which the
        // CoordinatorLayout cast below needs; the optional addView then attaches that root by
        // hand.
        View root = inflater.inflate(R.layout.fragment_info_bottom_sheet, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        // The cast throws ClassCastException if the layout's root element is not a
        // CoordinatorLayout.
        return new ViewContainer((CoordinatorLayout) root);
    }

    /**
     * T is inferred from the field being assigned, so if an id's view has another type, the
     * ClassCastException surfaces at that assignment in the constructor. A missing id throws
     * NullPointerException naming the id's resource.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
