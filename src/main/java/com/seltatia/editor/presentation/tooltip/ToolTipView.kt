package com.seltatia.editor.presentation.tooltip

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.onboarding.binding.TextOnlyBinding
import app.ui.actions.BindingLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import tooltip.tooltipAutoHide
import kotlin.coroutines.CoroutineContext

/**
 * A one-line hint of the editor (layout view_tool_tip_text): it fades in when shown and fades out
 * by itself two seconds later.
 */
class ToolTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), CoroutineScope {
    private val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    private var hideJob: Job? = null
    private var hidePending = false

    /** Inflated into this view on first use, which is construction. */
    val binding: TextOnlyBinding by lazy { BindingLambda(context, 3, this).invoke() as TextOnlyBinding }

    init {
        binding.label.isSingleLine = true
        visibility = View.GONE
    }

    fun showTooltip() {
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).setDuration(200L).start()
        hideJob = launch { tooltipAutoHide(this, this@ToolTipView) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (hidePending) {
            hidePending = false
            hideJob = launch { tooltipAutoHide(this, this@ToolTipView) }
        }
    }

    override fun onDetachedFromWindow() {
        hidePending = hideJob?.isActive == true
        hideJob?.cancel()
        hideJob = null
        super.onDetachedFromWindow()
    }

    /** Fades the hint out and removes it from the layout. */
    fun animateTooltip() {
        animate().alpha(0f).setDuration(200L).withEndAction { visibility = View.GONE }.start()
    }

    /** Hides the hint at once, without the fade. */
    fun hide() {
        animate().cancel()
        visibility = View.GONE
    }
}
