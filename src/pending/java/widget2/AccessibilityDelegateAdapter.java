/*
 * Adjusts accessibility events, node info and actions for one of several widgets selected by type,
 * with the widget stored untyped: 0 a ViewPager, 2 a DismissibleBar, 3 a
 * MaterialButtonToggleGroup, 4 a CheckableImageButton, 5 a NavigationMenuItemView, 6 a snackbar.
 * Each method first lets the base delegate do its default work, then adds the widget's state.
 * Unlisted types get plain base behaviour for events and actions, but a dismissable node with
 * action 1048576 for node info. type and target must agree, or the casts throw.
 */
package widget2;

import app.accessibility.CallbackWrapper;

import snackbar.SnackbarBase;
import snackbar.SnackbarBuilder;

import dialog.DismissibleBar;

import accessibility.CollectionItemInfoCompat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.viewpager.widget.ViewPager;

import app.ui.AccessibilityDelegateBase;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class AccessibilityDelegateAdapter extends AccessibilityDelegateBase {
    public final int type;
    public final Object target;

    public AccessibilityDelegateAdapter(Object obj, int type) {
        super();
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                // ViewPager events are reported under the ViewPager class name and as not
                // scrollable.
                super.onPopulateAccessibilityEvent(host, event);
                event.setClassName(ViewPager.class.getName());
                ((ViewPager) obj).getClass();
                event.setScrollable(false);
                if (event.getEventType() == 4096) {
                    ((ViewPager) obj).getClass();
                    return;
                }
                return;
            case 4:
                super.onPopulateAccessibilityEvent(host, event);
                // Event checked state is read from the same button field as the node's checked
                // state below, so both stay consistent.
                event.setChecked(((CheckableImageButton) obj).j);
                return;
            default:
                super.onPopulateAccessibilityEvent(host, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, CallbackWrapper info) {
        // In every branch the base delegate fills the wrapped platform node first, then the branch
        // adjusts it.
        View.AccessibilityDelegate deleagte = this.delegate;
        AccessibilityNodeInfo infoWrapper = info.node;
        int type = this.type;
        Object obj = this.target;
        switch (type) {
            case 0:
                deleagte.onInitializeAccessibilityNodeInfo(host, infoWrapper);
                info.setClassName(ViewPager.class.getName());
                ((ViewPager) obj).getClass();
                info.setScrollable(false);
                ((ViewPager) obj).getClass();
                return;
            case 2:
                deleagte.onInitializeAccessibilityNodeInfo(host, infoWrapper);
                // Only a cancelable bar advertises action 1048576 and is marked dismissable;
                // performAccessibilityAction honours that action under the same condition.
                if (((DismissibleBar) obj).cancelable) {
                    info.addAction(1048576);
                    infoWrapper.setDismissable(true);
                    return;
                } else {
                    infoWrapper.setDismissable(false);
                    return;
                }
            case 3:
                deleagte.onInitializeAccessibilityNodeInfo(host, infoWrapper);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) obj;
                int toggleGroupConstant = MaterialButtonToggleGroup.q;
                materialButtonToggleGroup.getClass();
                // The column counts earlier MaterialButton children that pass the group's c check,
                // e.g. 2 for a host that is the third child after two such buttons; it stays -1
                // when host is not a MaterialButton or not a child.
                int columnIndex = -1;
                if (host instanceof MaterialButton) {
                    int visibleIndex = 0;
                    for (int childIndex = 0; childIndex < materialButtonToggleGroup.getChildCount(); childIndex++) {
                        View childAt = materialButtonToggleGroup.getChildAt(childIndex);
                        if (childAt == host) {
                            columnIndex = visibleIndex;
                            break;
                        }
                        if ((childAt instanceof MaterialButton) && materialButtonToggleGroup.c(childIndex)) {
                            visibleIndex++;
                        }
                    }
                }
                // Reported in row 0 with row and column spans of 1 and the column computed above.
                info.setCollectionItemInfo(CollectionItemInfoCompat.obtain(0, 1, columnIndex, 1, ((MaterialButton) host).u));
                return;
            case 4:
                deleagte.onInitializeAccessibilityNodeInfo(host, infoWrapper);
                CheckableImageButton checkableImageButton = (CheckableImageButton) obj;
                infoWrapper.setCheckable(checkableImageButton.k);
                infoWrapper.setChecked(checkableImageButton.j);
                return;
            case 5:
                deleagte.onInitializeAccessibilityNodeInfo(host, infoWrapper);
                infoWrapper.setCheckable(((NavigationMenuItemView) obj).D);
                return;
            default:
                deleagte.onInitializeAccessibilityNodeInfo(host, infoWrapper);
                // Types 1, 6 and any unlisted type are always marked dismissable with action
                // 1048576; for type 6 that action is handled in performAccessibilityAction.
                info.addAction(1048576);
                infoWrapper.setDismissable(true);
                return;
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        int type = this.type;
        Object obj = this.target;
        boolean handled = false;
        switch (type) {
            case 0:
                // A ViewPager action counts as handled only when the base delegate handled it; the
                // two action ids checked below cause no further change and return false.
                if (!super.performAccessibilityAction(host, action, args)) {
                    if (action == 4096) {
                        ((ViewPager) obj).getClass();
                    } else if (action == 8192) {
                        ((ViewPager) obj).getClass();
                    }
                } else {
                    handled = true;
                }
                break;
            case 2:
                if (action == 1048576 && ((DismissibleBar) obj).cancelable) {
                    ((DismissibleBar) obj).cancel();
                    handled = true;
                    break;
                } else {
                    handled = super.performAccessibilityAction(host, action, args);
                    break;
                }
            case 6:
                if (action == 1048576) {
                    ((SnackbarBuilder) ((SnackbarBase) obj)).setDuration(3);
                    handled = true;
                    break;
                } else {
                    handled = super.performAccessibilityAction(host, action, args);
                    break;
                }
            default:
                // Types 1, 3, 4, 5 and any unlisted type take the base behaviour directly.
                return super.performAccessibilityAction(host, action, args);
        }
        return handled;
    }
}
