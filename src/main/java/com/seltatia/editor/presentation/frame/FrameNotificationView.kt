/*
 * Inflates tool_tip_view into itself and acts as a coroutine scope that lives while the view is
 * attached to a window.
 */
package com.seltatia.editor.presentation.frame

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.renrevo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlin.coroutines.CoroutineContext

class FrameNotificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope {
    /**
     * This is a var because a cancelled scope cannot be restarted. onAttachedToWindow swaps in a
     * fresh one after a detach has cancelled it.
     */
    private var scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    init {
        View.inflate(context, R.layout.tool_tip_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!scope.isActive) scope = MainScope()
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops every coroutine launched on this view when it leaves the
        // window.
        scope.cancel()
        super.onDetachedFromWindow()
    }
}
