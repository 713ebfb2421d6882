/*
 * Handles touches by kind. Kind 1 hides the soft keyboard for LibraryActivity's focused view and
 * moves focus to the root layout. Other kinds let a touch close an expanded
 * InfoBottomSheetFragment sheet. Neither branch checks the event's action, so every event of a
 * gesture runs the branch, and the first one does the work.
 */
package ui.listeners

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.infosheet.InfoBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seltatia.library.activity.LibraryActivity

class SwitchTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (kind) {
            1 -> {
                val activity = target as LibraryActivity
                val imm = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                val view = activity.currentFocus
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                (activity.binding.root as ConstraintLayout).requestFocusFromTouch()
                // Returning false leaves the touch to the view's own handling, so the tap still
                // reaches it after the keyboard closes.
                false
            }
            else -> {
                val fragment = target as InfoBottomSheetFragment
                // While outerTouchEnabled is off, every touch is consumed. With it on, an expanded
                // sheet is collapsed or hidden and the touch consumed. Any other sheet state lets
                // the touch pass through.
                var handled = true
                if (fragment.outerTouchEnabled) {
                    val behavior = fragment.bottomSheetBehavior
                    if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        if (fragment.isPeekHeightEnabled()) {
                            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        } else {
                            behavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    } else {
                        handled = false
                    }
                }
                handled
            }
        }
    }
}
