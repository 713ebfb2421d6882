/*
 * Click listener shared by two kinds of view. Kind 0 hands the position to the SearchView's p
 * method. Any other kind resolves the clicked item for a DropDownView, records it as the
 * selection, forwards the click to the view's own item listener, and always closes the popup
 * afterwards.
 */
package app.ui.layout;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import ui.listeners.DropDownView;

/**
 * Item click listener for a search view's suggestions (kind 0) or a drop-down view's popup list.
 *
 * @see AdapterView.OnItemClickListener
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final int kind;
    public final View target;

    public ItemClickHandler(View target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int kind = this.kind;
        View target = this.target;
        switch (kind) {
            case 0:
                ((SearchView) target).p(position);
                return;
            default:
                DropDownView dropDownView = (DropDownView) target;
                Object item = null;
                // A negative position means there is no adapter row. In that case the item is
                // taken from the popup list's current selection if the popup is showing, and
                // otherwise stays null.
                if (position < 0) {
                    PopupWindowBase popupWindowBase = dropDownView.popup;
                    if (popupWindowBase.popupWindow.isShowing()) {
                        item = popupWindowBase.listView.getSelectedItem();
                    }
                } else {
                    item = dropDownView.getAdapter().getItem(position);
                }
                DropDownView.setSelectedItem(dropDownView, item);
                AdapterView.OnItemClickListener onItemClickListener = dropDownView.getOnItemClickListener();
                PopupWindowBase popupWindowBase2 = dropDownView.popup;
                if (onItemClickListener != null) {
                    // If there is no clicked view or the position is negative, the reported view,
                    // position and id come from the popup list's selection. If the popup is hidden
                    // they become null, -1 and Long.MIN_VALUE.
                    if (view == null || position < 0) {
                        view = popupWindowBase2.popupWindow.isShowing() ? popupWindowBase2.listView.getSelectedView() : null;
                        position = !popupWindowBase2.popupWindow.isShowing() ? -1 : popupWindowBase2.listView.getSelectedItemPosition();
                        id = !popupWindowBase2.popupWindow.isShowing() ? Long.MIN_VALUE : popupWindowBase2.listView.getSelectedItemId();
                    }
                    onItemClickListener.onItemClick(popupWindowBase2.listView, view, position, id);
                }
                // The popup is dismissed whether or not a listener was set.
                popupWindowBase2.dismiss();
                return;
        }
    }
}
