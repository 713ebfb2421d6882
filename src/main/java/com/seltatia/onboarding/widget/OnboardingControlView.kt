/*
 * A vertical onboarding panel: it inflates a title, description, checkbox, toggle button and next
 * label, then styles them from XML attributes. When attributes are given, the title, description
 * and button start transparent, so the panel shows nothing until setContentVisible runs. With true
 * it fades the views in while sliding them up from 40dp (button 20dp) below; with false it only
 * sets their alpha to 1. animateIn runs the motion the other way and reports its end through a
 * callback, and all motion goes through animateView.
 */
package com.seltatia.onboarding.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.LinearLayout
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.view.ViewPropertyAnimator
import com.seltatia.ext.ViewExtensions
import com.seltatia.R
import databinding.LayoutOnboardingControlsBinding
import util.dpToPx

/**
 * The style attribute is passed as the default style both here and when reading attributes, so a
 * theme can supply any value the XML omits.
 */
class OnboardingControlView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, R.attr.onboardingControlViewStyle) {

    private val binding: LayoutOnboardingControlsBinding

    /**
     * The setter reads binding, so it may only run after binding is assigned in init.
     */
    var interactive: Boolean = false
        set(value) {
            field = value
            with(binding) {
                if (value) {
                    ViewExtensions.makeVisible(pcbInteractive)
                } else {
                    ViewExtensions.makeGone(pcbInteractive)
                }
            }
        }

    init {
        val layoutInflater = LayoutInflater.from(context)
        layoutInflater.inflate(R.layout.layout_onboarding_controls, this)
        binding = LayoutOnboardingControlsBinding.bind(this)

        orientation = LinearLayout.VERTICAL

        // Without attributes none of this runs: texts, colors and icon keep the layout's values,
        // no view is made transparent and the interactive setter is never called.
        if (attrs != null) {
            // Typed values come from the XML first, then the default style; the array is recycled
            // at the end of this block.
            val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.OnboardingControlView, R.attr.onboardingControlViewStyle, 0)
            interactive = typedArray.getBoolean(R.styleable.OnboardingControlView_interactive, false)

            val titleColor = typedArray.getColor(R.styleable.OnboardingControlView_titleColor, Color.WHITE)
            binding.tvOnboardingControlTitle.setTextColor(titleColor)

            val accentDarkColor = typedArray.getColor(R.styleable.OnboardingControlView_contentTextColor, Color.WHITE)
            binding.tvOnboardingControlDesc.setTextColor(accentDarkColor)

            val titleText = typedArray.getString(R.styleable.OnboardingControlView_title)
            binding.tvOnboardingControlTitle.text = titleText
            binding.tvOnboardingControlTitle.alpha = 0f

            val contentText = typedArray.getString(R.styleable.OnboardingControlView_contentText)

            // A missing or empty description is hidden, and the title gets a 24dp bottom
            // margin in its place.
            if (contentText == null || contentText.isEmpty()) {
                ViewExtensions.makeGone(binding.tvOnboardingControlDesc)
                (binding.tvOnboardingControlTitle.layoutParams as MarginLayoutParams).bottomMargin = context.dpToPx(24).toInt()
            } else {
                ViewExtensions.makeVisible(binding.tvOnboardingControlDesc)
                binding.tvOnboardingControlDesc.text = contentText
            }

            binding.tvOnboardingControlDesc.alpha = 0f

            val primaryButtonText = typedArray.getString(R.styleable.OnboardingControlView_primaryButtonText)
            binding.pcbInteractive.text = primaryButtonText

            val primaryButtonTextColor = typedArray.getColor(R.styleable.OnboardingControlView_primaryButtonTextColor, Color.WHITE)
            binding.pcbInteractive.textPrimaryColor = primaryButtonTextColor

            val primaryButtonTextColorAccent = typedArray.getColor(R.styleable.OnboardingControlView_primaryButtonTextColorAccent, Color.BLACK)
            binding.pcbInteractive.textAccentColor = primaryButtonTextColorAccent

            val primaryButtonColor = typedArray.getColor(R.styleable.OnboardingControlView_primaryButtonColor, Color.WHITE)
            binding.pcbInteractive.backgroundPrimaryColor = primaryButtonColor

            val primaryButtonColorAccent = typedArray.getColor(R.styleable.OnboardingControlView_primaryButtonColorAccent, Color.BLACK)
            binding.pcbInteractive.backgroundAccentColor = primaryButtonColorAccent

            binding.pcbInteractive.alpha = 0f

            // getResourceId returns DEFAULT_INT (0) when the attribute is unset, so only a
            // positive ID sets an icon.
            val iconRes = typedArray.getResourceId(R.styleable.OnboardingControlView_primaryButtonIcon, DEFAULT_INT)
            if (iconRes > 0) {
                binding.pcbInteractive.setIconDrawable(iconRes)
            }

            val nextButtonText = typedArray.getString(R.styleable.OnboardingControlView_nextButtonText)
            binding.tvOnboardingControlNext.text = nextButtonText

            typedArray.recycle()
        }
    }

    // Fades the content out, then calls endListenerCallback.
    fun animateIn(endListenerCallback: (() -> Unit)?) {
        val titleTranslation = context.dpToPx(40)
        val buttonTranslation = context.dpToPx(20)

        with(binding) {
            // The button starts at once and the text after 100ms. With 250ms durations the title
            // and description end last, at 350ms, and the title's end fires the callback. The
            // checkbox is not animated.
            animateView(pcbInteractive, 0f, buttonTranslation, 250L, AccelerateInterpolator(), 0L).start()
            animateView(tvOnboardingControlDesc, 0f, titleTranslation, 250L, AccelerateInterpolator(), 100L).start()
            // The listener stays on the title's animator after this run, which is why
            // setContentVisible clears it.
            animateView(tvOnboardingControlTitle, 0f, titleTranslation, 250L, AccelerateInterpolator(), 100L).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    endListenerCallback?.invoke()
                }
            }).start()
        }
    }

    fun setContentVisible(visible: Boolean) {
        val titleTranslation = context.dpToPx(40)
        val buttonTranslation = context.dpToPx(20)

        with(binding) {
            if (visible) {
                // Views jump to their offsets first, so each fade-in starts from the same place
                // whatever state an earlier animation left.
                tvOnboardingControlTitle.translationY = titleTranslation
                tvOnboardingControlDesc.translationY = titleTranslation
                checkBox.translationY = titleTranslation
                pcbInteractive.translationY = buttonTranslation

                // Clearing the listener keeps a callback left by animateIn from firing again when
                // this animation ends.
                animateView(tvOnboardingControlTitle, 1f, 0f, 400L, DecelerateInterpolator(), 100L).setListener(null).start()
                animateView(tvOnboardingControlDesc, 1f, 0f, 400L, DecelerateInterpolator(), 100L).start()
                // A hidden checkbox is not animated and keeps the 40dp offset set above.
                if (checkBox.visibility == View.VISIBLE) {
                    animateView(checkBox, 1f, 0f, 400L, DecelerateInterpolator(), 100L).start()
                }

                // The button starts 100ms after the text, and an overshoot tension of 1 carries it
                // slightly past 0 before it settles.
                animateView(pcbInteractive, 1f, 0f, 400L, OvershootInterpolator(1f), 200L).start()
            } else {
                // No motion here: alpha snaps to 1 and translation is left as it is; the button
                // changes only when interactive.
                tvOnboardingControlTitle.alpha = 1f
                tvOnboardingControlDesc.alpha = 1f
                if (checkBox.visibility == View.VISIBLE) {
                    checkBox.alpha = 1f
                }
                if (interactive) {
                    pcbInteractive.alpha = 1f
                }
            }
        }
    }

    fun setOnInteractiveClickListener(onClick: (Boolean) -> Unit) {
        // Each tap toggles the button and reports its new state.
        binding.pcbInteractive.setOnClickListener {
            it.isSelected = !it.isSelected
            // The callback gets the state after the toggle, so the first tap on an unselected
            // button reports true.
            onClick(it.isSelected)
        }
    }

    fun setOnNextClickListener(onClick: (View) -> Unit) {
        binding.tvOnboardingControlNext.setOnClickListener { onClick(it) }
    }

    /** Animates [view] to [alpha] and [translationY]; the caller starts it. */
    private fun animateView(view: View, alpha: Float, translationY: Float, duration: Long, interpolator: TimeInterpolator, startDelay: Long): ViewPropertyAnimator =
        view.animate().alpha(alpha).translationY(translationY).setDuration(duration).setInterpolator(interpolator).setStartDelay(startDelay)

    companion object {
        const val DEFAULT_INT = 0
    }
}
