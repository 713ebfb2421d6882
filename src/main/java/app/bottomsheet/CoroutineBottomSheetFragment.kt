/*
 * Bottom sheet dialog fragment that runs coroutines in its own scope and holds queued actions
 * around saved state. The created flag is set when state is saved and cleared on resume. Saving
 * stops the queue, and resume calls runPending on it. On destroy the queue is stopped and emptied
 * only if no state was saved since the last resume, then the scope is cancelled. Each created view
 * gets a layout listener in mode 0.
 */
package app.bottomsheet

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.coroutine.createDefaultScope
import app.coroutine.cancelScope
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

abstract class CoroutineBottomSheetFragment : BottomSheetDialogFragment(), CoroutineScope {
    var created = false
        private set
    private val scope: CoroutineScope = createDefaultScope()
    private val pendingQueue = PendingActionQueue()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    override fun onDestroy() {
        if (!this.created) {
            with(pendingQueue) {
                isRunning = false
                queue.clear()
            }
        }
        super.onDestroy()
        // The scope is cancelled after super.onDestroy, so the fragment's own teardown runs first.
        cancelScope(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        created = false
        super.onResume()
        pendingQueue.runPending()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        created = true
        pendingQueue.isRunning = false
        super.onSaveInstanceState(bundle)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        view.viewTreeObserver.addOnGlobalLayoutListener(BottomSheetLayoutListener(this, view, 0))
    }

    fun expandBottomSheet() {
        val bottomSheetDialog = this.dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // This throws if the dialog is not a BottomSheetDialog or holds no sheet view.
        BottomSheetBehavior.from(bottomSheet!!).setState(BottomSheetBehavior.STATE_EXPANDED)
    }
}
