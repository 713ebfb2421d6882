/*
 * Shows one style entry as a card with a name, an image and a selection image, and fades the name
 * and selection image in or out whenever its activated state flips. The card layout is inflated
 * into this view on first use of the binding, and the init block forces that during construction.
 */
package com.seltatia.subscription.ui.flo

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import extensions.dipToPx

import styles.GalvaVo
import styles.animationDuration

class GalvaVoImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private val binding by lazy(BindingFactory(context, this))

    init {
        binding.card.isActivated = false
        binding.card.radius = context.dipToPx(10)
        binding.card.cardElevation = 0f
        binding.card.clipChildren = true
    }

    override fun setActivated(activated: Boolean) {
        // Compared before super updates isActivated, so repeated calls with the same value start
        // no animation.
        val isChanged = activated != isActivated
        super.setActivated(activated)
        if (isChanged.not()) {
            return
        }
        if (activated) {
            fadeIn()
        } else {
            fadeOut()
        }
    }

    fun bind(
        model: GalvaVo,
        isStyleTextExpended: Boolean
    ) {
        binding.styleName.text = model.name
        binding.image.setImageResource(model.imageRes)
        binding.selectionImage.setImageResource(model.selectionImageRes)
        // Only the true case changes the size, to 12 in sp; false leaves whatever size is current.
        if (isStyleTextExpended) {
            binding.styleName.textSize = 12f
            requestLayout()
        }
    }

    private fun fadeOut() {
        binding.styleName.animate().alpha(0f).setDuration(animationDuration()).start()
        binding.selectionImage.animate().alpha(0f).setDuration(animationDuration()).start()
    }

    private fun fadeIn() {
        binding.styleName.animate().alpha(1f).setDuration(animationDuration()).start()
        binding.selectionImage.animate().alpha(1f).setDuration(animationDuration()).start()
    }
}
