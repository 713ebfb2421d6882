/*
 * A MotionLayout popup that binds a PopupContent into its views, animates itself in and out, and
 * routes taps and back presses to hide(). Assigning controller launches a coroutine in the view's
 * own scope. That coroutine binds the content, adds a PopupLayoutListener and leaves the view
 * invisible; showAfterSetup then requests a layout. hide() and show() pick between a 200ms
 * translation with a PopupAnimatorListener mode and a MotionLayout transition, based on the
 * current state. Taps with little movement are handled in dispatchTouchEvent, and touches outside
 * the popup areas are kept by onInterceptTouchEvent.
 */
package com.seltatia.widgets.popup

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import com.seltatia.ext.ViewExtensions
import app.coroutine.createDefaultScope
import databinding.PopupBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.seltatia.widgets.popup.Popup.Style as IconController
import app.popup.PopupAnimatorListener
import app.popup.PopupContent
import popup.PopupStyle
import app.popup.PopupTouchListener
import app.tabs.PopupLayoutListener
import util.dpToPx
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs

class PopupView(context: Context, attributeSet: AttributeSet?) : MotionLayout(context, attributeSet), CoroutineScope {
    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun bindingOf(view: PopupView): PopupBinding = view.binding
    }

    /**
     * This is the scope that launch in the controller setter runs in.
     */
    private val coroutineScope: CoroutineScope = createDefaultScope()
    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext
    var onStateChanged: ((isDismiss: Boolean) -> Unit)? = null
    var onDismissed: ((toVisible: Boolean) -> Unit)? = null
    var controller: PopupContent? = null
        set(value) {
            // Assigning null stores null but binds nothing.
            field = value
            if (value != null) {
                launch {
                    // bindContent suspends, so it needs the coroutine; the layout listener and the
                    // invisible state come after binding finishes.
                    bindContent(value)
                    addOnLayoutChangeListener(PopupLayoutListener(this@PopupView, value))
                    visibility = View.INVISIBLE
                }
            }
        }
    private val binding: PopupBinding by lazy {
        PopupBinding.inflate(LayoutInflater.from(context), this)
    }
    private val transitionListener = PopupTouchListener(this, context)
    private var downX = 0f
    private var downY = 0f
    @JvmField
    var dismissible = false

    /** Set by [app.popup.setup]: a popup view is set up with one content only. */
    var isSetUp = false

    init {
        binding.motionLayout.setTransitionListener(transitionListener)
        binding.closeButton.setOnClickListener {
            hide()
            // The progress is read after hide() has been called, so it reflects whatever hide()
            // has started by then.
            onStateChanged?.invoke(binding.motionLayout.progress == 1f)
        }
    }

    // Close button visibility for styles that reveal it at one end of the transition
    fun updateCloseButtonVisibility(progress: Float) {
        // For example, progress 0.03 shows the button for DISMISS_AFTER_WATCHABLE, and 0.97 shows
        // it for DISMISSIBLE_TWO_BUTTONS; other styles leave the button unchanged.
        when (controller?.getStyle()) {
            PopupStyle.DISMISS_AFTER_WATCHABLE -> {
                if (progress < 0.05f) ViewExtensions.makeVisible(binding.closeButton) else ViewExtensions.makeGone(binding.closeButton)
            }
            PopupStyle.DISMISSIBLE_TWO_BUTTONS -> {
                if (progress > 0.95f) ViewExtensions.makeVisible(binding.closeButton) else ViewExtensions.makeGone(binding.closeButton)
            }
            else -> {
            }
        }
    }

    internal fun twoSpToPx(context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 2f, context.resources.displayMetrics)

    fun setupTransition(expanded: Boolean, animated: Boolean) {
        // One of two transition ids is chosen by expanded.
        val transitionId = if (expanded) 2131296724 else 2131296725
        binding.motionLayout.setTransition(transitionId)
        // Without animation, the listener is switched off, progress jumps to 0.98 and
        // transitionToEnd finishes the rest. Nothing here switches the listener back on.
        if (!animated) {
            transitionListener.active = false
            binding.motionLayout.setInterpolatedProgress(0.98f)
            binding.motionLayout.transitionToEnd()
        }
    }

    /**
     * Two states count as dismiss states for hide, show and taps.
     */
    private fun Int.isDismissState(): Boolean = this == 2131296463 || this == 2131296462

    private fun View.isTouchInside(event: MotionEvent): Boolean =
        event.x > left && event.x < right && event.y > top && event.y < bottom

    private fun setupIcon(iconController: IconController?) {
        binding.iconView.controller = iconController
    }

    fun hide() {
        // In a dismiss state the view slides down 64dp with mode 0. If the content reports itself
        // visible, the motion runs to its end. Otherwise the shadow is hidden and the view slides
        // down by the background height with mode 1.
        if (binding.motionLayout.currentState.isDismissState()) {
            animate().setDuration(200L)
                .translationY(context.dpToPx(64))
                .setListener(PopupAnimatorListener(this, 0))
                .start()
        } else if (controller?.isVisible() == true) {
            binding.motionLayout.transitionToEnd()
        } else {
            ViewExtensions.makeGone(binding.infoShadow)
            animate().setDuration(200L)
                .translationY(binding.infoBackground.height.toFloat())
                .setListener(PopupAnimatorListener(this, 1))
                .start()
        }
    }

    /** The content bound by [controller] slides in on the next layout, through its [PopupLayoutListener]. */
    fun showAfterSetup(controller: PopupContent) {
        post { requestLayout() }
    }

    fun show() {
        // This mirrors hide() with modes 2 and 3, but has no branch for the motion transition.
        if (binding.motionLayout.currentState.isDismissState()) {
            animate().setDuration(200L)
                .translationY(context.dpToPx(64))
                .setListener(PopupAnimatorListener(this, 2))
                .start()
        } else {
            ViewExtensions.makeGone(binding.infoShadow)
            animate().setDuration(200L)
                .translationY(binding.infoBackground.height.toFloat())
                .setListener(PopupAnimatorListener(this, 3))
                .start()
        }
    }

    /**
     * A back press is consumed only when the popup is dismissible and in one of the two states
     * that a shadow tap also hides.
     */
    fun handleBack(): Boolean = if (dismissible) {
        val currentState = binding.motionLayout.currentState
        if (currentState == 2131296832 || currentState == 2131296831) {
            hide()
            true
        } else false
    } else false

    suspend fun bindContent(content: PopupContent) {
        setupIcon(content.getIcon())
        binding.messageView.text = content.getMessage()
        binding.titleView.text = content.getTitle()
        // Old action views are cleared before the new action binds, and the action's callback
        // hides the popup.
        binding.contentView.removeAllViews()
        content.getAction().bindLayout(binding.contentView) {
            hide()
        }

        // The style comes from the controller property rather than the content parameter; from the
        // setter they are the same object.
        when (controller?.getStyle()) {
            PopupStyle.DISMISS_AFTER_WATCHABLE -> ViewExtensions.makeVisible(binding.closeButton)
            PopupStyle.DISMISSIBLE_TWO_BUTTONS -> ViewExtensions.makeGone(binding.closeButton)
            PopupStyle.DISMISS_AFTER_COLLAPSE -> ViewExtensions.makeVisible(binding.closeButton)
            PopupStyle.DEFAULT -> ViewExtensions.makeGone(binding.closeButton)
            null -> {
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
            }
            MotionEvent.ACTION_UP -> {
                val upX = ev.x
                val upY = ev.y

                // A tap means both axes moved less than 3dp. For example, down at (100,200) and up
                // at (102,201) qualifies when 3dp is 6px.
                if (abs(upY - downY) < context.dpToPx(3) && abs(upX - downX) < context.dpToPx(3)) {
                    val insidePopup = binding.infoBackground.isTouchInside(ev)
                    val outerPopup = binding.outerTouchArea.isTouchInside(ev)
                    val insideShadow = binding.infoShadow.isTouchInside(ev)
                    val insideCloseButton = binding.closeButton.isTouchInside(ev)
                    val currentState = binding.motionLayout.currentState

                    when {
                        // A tap on the popup body, away from the close button, in a dismiss state
                        // resets progress to 0 and consumes the event.
                        insidePopup && !insideCloseButton && currentState.isDismissState() -> {
                            binding.motionLayout.setProgress(0f)
                            return true
                        }
                        // A tap on the shadow outside both popup areas hides the popup, but only
                        // in the two dismissible states.
                        insideShadow && !insidePopup && !outerPopup &&
                            (currentState == 2131296832 || currentState == 2131296831) -> {
                            hide()
                            return true
                        }
                    }
                }
            }
        }

        // Drags and any taps not handled above go through normal dispatch.
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // The popup counts as mid-transition only while progress is strictly between 0 and 1.
        val isTransitioning = binding.motionLayout.progress > 0f && binding.motionLayout.progress < 1f
        val touchInsidePopup = binding.infoBackground.isTouchInside(ev)
        val touchInsideOutsideArea = binding.outerTouchArea.isTouchInside(ev)
        val currentState = binding.motionLayout.currentState
        val insideShadow = binding.infoShadow.isTouchInside(ev) &&
            (currentState == 2131296832 || currentState == 2131296831)

        // MotionLayout decides while a transition runs or the touch is over a popup area; any
        // other touch is intercepted, so children never receive it.
        return if (isTransitioning || touchInsidePopup || touchInsideOutsideArea || insideShadow) {
            super.onInterceptTouchEvent(ev)
        } else {
            true
        }
    }
}
