/*
 * Turns an abstract bottom sheet dialog fragment into a coroutine scope on the main thread, backed
 * by a private MainScope that QIlQl cancels after calling the superclass. After the first layout
 * of its view, it passes the view's measured height to the sheet's behavior.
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

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class ScopedBottomSheetDialogFragment : BottomSheetDialogFragment(), CoroutineScope {

    private val scope: CoroutineScope = MainScope()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Configure the sheet's behavior once the content has been laid out and its height is known.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A null or non-BottomSheetDialog dialog makes this cast throw.
                val dialog = dialog as BottomSheetDialog
                val frame =
                    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)

                // Without the frame no behavior is set, but the listener is still removed below.
                if (null != frame) {
                    val behavior = BottomSheetBehavior.from(frame)
                    behavior.IO0OQ(true)
                    behavior.oI01o(false)
                    // Read after layout, so the height is measured rather than zero.
                    behavior.oI01o(view.height)
                }

                // Self-removal limits this setup to the first layout pass.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    override fun QIlQl() {
        super.QIlQl()
        // Cancels the job of coroutineContext, which is the private scope's.
        cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
