/*
 * Sizes a dialog fragment's bottom sheet once, after the first global layout of a given view. Mode
 * 0 treats the fragment as a CoroutineBottomSheetFragment, makes the sheet hideable and peeks it
 * at the view's height. Any other mode treats it as a PolicyDialog, stores the behavior on it,
 * makes it non-hideable and sets a fixed peek height.
 */
package app.bottomsheet

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.policy.PolicyDialog
import dimens.DensityUtils
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BottomSheetLayoutListener(
    private val fragment: BottomSheetDialogFragment,
    private val view: View,
    private val mode: Int
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (mode == 0) {
            val bottomSheetDialog = (fragment as CoroutineBottomSheetFragment).dialog as BottomSheetDialog
            val sheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (sheet != null) {
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.isHideable = true
                // The height is read here because it is only known once layout has run.
                behavior.setPeekHeight(view.height)
            }
            // The listener is removed even when no sheet view is found, so each registration fires
            // once.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        } else {
            val dialogFragment = fragment as PolicyDialog
            val bottomSheetDialog = dialogFragment.dialog as BottomSheetDialog
            val sheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            if (sheet != null) {
                val behavior = BottomSheetBehavior.from(sheet)
                dialogFragment.sheetBehavior = behavior
                behavior?.isHideable = false
                // The value DensityUtils returns for 500 is truncated by toInt before being used
                // as the peek height.
                val peekPx = DensityUtils.dpToPx(dialogFragment.requireContext(), 500).toInt()
                dialogFragment.sheetBehavior?.peekHeight = peekPx
            }
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
