/*
 * Spinner drop-down built on PopupWindowBase. updateLayout derives the list width and the x offset
 * from the spinner's padding, width, layout direction and popup background, using the spinner's
 * mTempRect as shared scratch space. show re-runs that layout, opens the popup and marks the
 * spinner's current item as selected. Only the first show, when the popup was not already open,
 * registers a global layout listener and a dismiss listener paired with it.
 */
package app.ui.layout;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import observers.GlobalLayoutListener;
import popup.PopupListenerAdapter;

/**
 * Drop-down popup list shown by a spinner.
 */
public final class SpinnerPopup extends PopupWindowBase implements ListPopupApi {
    public final AppCompatSpinner anchorView;
    public ListAdapter adapter;
    /**
     * Offset chosen by the caller; updateLayout adds it to the computed x offset, with the sign
     * depending on layout direction.
     */
    public int horizontalOffset;
    public CharSequence hint;
    public final Rect tempRect = new Rect();

    /**
     * The popup is modal and focusable, and its touch handling goes to a PopupListenerAdapter tied
     * to the spinner.
     */
    public SpinnerPopup(AppCompatSpinner appCompatSpinner, Context context, AttributeSet attributeSet) {
        super(context, attributeSet, com.seltatia.R.attr.listPopupWindowStyle, 0);
        this.anchorView = appCompatSpinner;
        this.spinner = appCompatSpinner;
        this.modal = true;
        this.popupWindow.setFocusable(true);
        this.touchListener = new PopupListenerAdapter(this, 1, appCompatSpinner);
    }

    @Override
    public final void setHint(CharSequence charSequence) {
        this.hint = charSequence;
    }

    @Override
    public final void setHorizontalOffset(int offset) {
        this.horizontalOffset = offset;
    }

    @Override
    public final void show(int xOffset, int yOffset) {
        PopupWindow popupWindow = this.popupWindow;
        // Whether the popup was open is read before showing, so a repeat call only re-lays out and
        // reselects, and does not register listeners a second time.
        boolean isShowing = popupWindow.isShowing();
        updateLayout();
        // Input method mode 2 (not needed) keeps the soft keyboard from being resized for the
        // list, and choice mode 1 (single) lets the spinner's item be shown as checked.
        this.popupWindow.setInputMethodMode(2);
        super.show();
        DropDownListView dropDownListView = this.listView;
        dropDownListView.setChoiceMode(1);
        ListViewHelper.setXOffset(dropDownListView, xOffset);
        ListViewHelper.setYOffset(dropDownListView, yOffset);
        int selectedItemPosition = this.anchorView.getSelectedItemPosition();
        DropDownListView dropDownListView2 = this.listView;
        if (popupWindow.isShowing() && dropDownListView2 != null) {
            dropDownListView2.setListSelectionHidden(false);
            dropDownListView2.setSelection(selectedItemPosition);
            if (dropDownListView2.getChoiceMode() != 0) {
                dropDownListView2.setItemChecked(selectedItemPosition, true);
            }
        }
        if (isShowing) {
            return;
        }
        ViewTreeObserver viewTreeObserver = this.anchorView.getViewTreeObserver();
        // With no view tree observer, the popup stays open without layout or dismiss listeners.
        if (viewTreeObserver == null) {
            return;
        }
        GlobalLayoutListener globalLayoutListener = new GlobalLayoutListener(this, 3);
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
        DismissListener dismissListener = new DismissListener(this, globalLayoutListener);
        this.popupWindow.setOnDismissListener(dismissListener);
    }

    @Override
    public final CharSequence getHint() {
        return this.hint;
    }

    @Override
    public final void setAdapter(ListAdapter listAdapter) {
        // A copy of the adapter is kept because updateLayout casts it to SpinnerAdapter to measure
        // the content width.
        super.setAdapter(listAdapter);
        this.adapter = listAdapter;
    }

    public final void updateLayout() {
        int backgroundOffset;
        Drawable background = this.popupWindow.getBackground();
        if (background != null) {
            // The background's padding is written into the spinner's mTempRect. For RTL the offset
            // is the right padding, and for LTR it is the negated left padding; with no background
            // both sides are 0.
            background.getPadding(this.anchorView.mTempRect);
            AppCompatSpinner appCompatSpinner = this.anchorView;
            if (RtlHelper.isRtl(appCompatSpinner)) {
                backgroundOffset = this.anchorView.mTempRect.right;
            } else {
                backgroundOffset = -this.anchorView.mTempRect.left;
            }
        } else {
            Rect rect = this.anchorView.mTempRect;
            rect.right = 0;
            rect.left = 0;
            backgroundOffset = 0;
        }
        int paddingLeft = this.anchorView.getPaddingLeft();
        int paddingRight = this.anchorView.getPaddingRight();
        int width = this.anchorView.getWidth();
        int dropDownWidth = this.anchorView.mDropDownWidth;
        // -2 (wrap content) measures the items and caps the result at the screen width minus the
        // background padding, but never goes below the spinner's inner width. For example, with a
        // 1080 px screen and 16 px padding on each side the cap is 1048, so content of 1200
        // becomes 1048; then max(1048, 300 - 20 - 20) stays 1048. -1 uses the inner width, and any
        // other value is used as given.
        if (dropDownWidth == -2) {
            int measureContentWidth = this.anchorView.compatMeasureContentWidth((SpinnerAdapter) this.adapter, this.popupWindow.getBackground());
            int widthPixels = this.anchorView.getContext().getResources().getDisplayMetrics().widthPixels;
            Rect rect2 = this.anchorView.mTempRect;
            int maxWidth = (widthPixels - rect2.left) - rect2.right;
            if (measureContentWidth > maxWidth) {
                measureContentWidth = maxWidth;
            }
            setContentWidth(Math.max(measureContentWidth, (width - paddingLeft) - paddingRight));
        } else if (dropDownWidth == -1) {
            setContentWidth((width - paddingLeft) - paddingRight);
        } else {
            setContentWidth(dropDownWidth);
        }
        int originalOffset = this.horizontalOffset;
        // In LTR the offset is paddingLeft plus horizontalOffset plus backgroundOffset; for
        // example, 20 + 8 - 12 gives 16. In RTL the popup's right edge is aligned to the spinner's
        // inner right edge, and horizontalOffset is subtracted.
        if (RtlHelper.isRtl(this.anchorView)) {
            this.xOffset = ((width - paddingRight) - this.popupWidth) - originalOffset;
        } else {
            this.xOffset = paddingLeft + originalOffset;
        }
        this.xOffset += backgroundOffset;
    }
}
