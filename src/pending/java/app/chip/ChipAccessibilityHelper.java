/*
 * Exposes a Chip to accessibility as virtual views: id 0 for the chip body, and id 1 for its close
 * icon under the conditions checked in getVisibleVirtualViews. Id 1 gets a description, bounds
 * from Chip.a(chip), a close action and the chip's enabled state. Any other id gets an empty
 * description and the Chip.C bounds.
 */
package app.chip;

import app.accessibility.CallbackWrapper;
import app.accessibility.NodeAction;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import touch.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip chip2) {
        super(chip2);
        this.chip = chip;
    }

    @Override
    public final void getVisibleVirtualViews(ArrayList arrayList) {
        // Id 0 is always listed. Id 1 is added only when chip.c() returns true, the drawable
        // exists with closeIconVisible set, and chip.n is non-null.
        arrayList.add(0);
        Rect rect = Chip.C;
        Chip chip = this.chip;
        if (chip.c()) {
            ChipBackgroundDrawable chipDrawable = chip.k;
            boolean z = true;
            if (chipDrawable == null || !chipDrawable.closeIconVisible) {
                z = false;
            }
            if (!z || chip.n == null) {
                return;
            }
            arrayList.add(1);
        }
    }

    @Override
    public final void onPopulateNodeForVirtualView(int i, CallbackWrapper callbackWrapper) {
        AccessibilityNodeInfo accessibilityNodeInfo = callbackWrapper.assetDataSource;
        if (i != 1) {
            // Any id other than 1, including 0, ends here.
            accessibilityNodeInfo.setContentDescription("");
            accessibilityNodeInfo.setBoundsInParent(Chip.C);
            return;
        }
        Chip chip = this.chip;
        CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
        if (closeIconContentDescription != null) {
            accessibilityNodeInfo.setContentDescription(closeIconContentDescription);
        } else {
            CharSequence text = chip.getText();
            Context context = chip.getContext();
            Object[] objArr = new Object[1];
            // Empty or null text becomes an empty string before formatting, and trim strips
            // leading and trailing whitespace from the formatted result.
            objArr[0] = TextUtils.isEmpty(text) ? "" : text;
            accessibilityNodeInfo.setContentDescription(context.getString(2131886516, objArr).trim());
        }
        accessibilityNodeInfo.setBoundsInParent(Chip.a(chip));
        callbackWrapper.addAction(NodeAction.closeIconAction);
        accessibilityNodeInfo.setEnabled(chip.isEnabled());
    }
}
