/*
 * Bottom-sheet dialog fragment base that doubles as a coroutine scope on the main thread,
 * cancelled in DIoQQ after the superclass call. Once the view has first been laid out, it finds
 * the sheet container in the dialog and sets up its BottomSheetBehavior using the view's measured
 * height. Subclasses supply initContent, which runs in o01DO after the superclass call.
 */
package com.seltatia.widgets

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.renrevo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment(), CoroutineScope {

    /**
     * Coroutines launched by subclasses share this scope, so one cancel stops them all.
     */
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    abstract fun initContent()

    override fun DIoQQ() {
        super.DIoQQ()
        // Cancels the scope's job, so coroutines launched afterwards are cancelled at once.
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Waits for layout because view.height is 0 until the view has been measured.
        view.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                (OoDO0() as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                    BottomSheetBehavior.from(it).apply {
                        IQOIQ(true)
                        lDOQo(false)
                        // Uses the content's pixel height, for example 600 for a 600 px tall view.
                        lQoII(view.height)
                    }
                }
                // Removing the listener limits this setup to the first layout pass.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun o01DO() {
        super.o01DO()
        initContent()
    }
}
