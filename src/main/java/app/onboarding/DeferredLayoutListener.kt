/*
 * Runs one-off size and spacing changes on a screen just before its view is drawn, when layout has
 * already given the view a height. The constructor's kind picks the work. Kind 0 resizes the text
 * and margins of a PaywallFragment, and kind 1 does the same for the aliased OfferFragment. Any
 * other kind runs target as a Runnable. Every branch first unregisters the listener, so it fires
 * only once, and then returns true so the pending draw goes ahead.
 */
package app.onboarding

import android.view.View
import android.view.ViewGroup

import app.paywall2.PaywallFragment as OfferFragment

/**
 * target must match kind: a PaywallFragment for 0, an OfferFragment for 1, and a Runnable for
 * anything else. A mismatch throws ClassCastException inside onPreDraw.
 */
class DeferredLayoutListener(
    val view: View,
    val target: Any,
    val kind: Int
) : android.view.ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        when (kind) {
            0 -> {
                // The listener is removed before any work is done, so later frames, including the
                // one that requestLayout below causes, don't run the scaling again.
                view.viewTreeObserver.removeOnPreDrawListener(this)
                val self = target as PaywallFragment
                val binding = self.binding
                binding.headerText.textSize = self.scaleDimension(self.iconSizeMax, self.iconSizeMin).toFloat()
                // Each size comes from scaleDimension using the view's current height, and
                // textSize treats the number as sp. For example, the 90/72 pair gives 72 on a
                // screen under 568dp tall and 90 on one 725dp or taller.
                binding.discountText.textSize = self.scaleDimension(self.titleSizeMax, self.titleSizeMin).toFloat()
                binding.firstLabel.textSize = self.scaleDimension(self.subtitleSizeMax, self.subtitleSizeMin).toFloat()
                binding.secondLabel.textSize = self.scaleDimension(self.subtitleSizeMax, self.subtitleSizeMin).toFloat()
                binding.priceText.textSize = self.scaleDimension(self.priceSizeMax, self.priceSizeMin).toFloat()
                binding.ctaText.textSize = self.scaleDimension(self.ctaSizeMax, self.ctaSizeMin).toFloat()
                // Both boxes are square
                val boxSize = self.scaleDimension(self.iconSizeWidth, self.iconSizeHeight)
                // Width and height get the same value, so the box stays square. Both inputs are
                // 72dp, so the box is 72dp in pixels on every screen.
                val firstBoxParams = binding.firstBox.layoutParams
                firstBoxParams.width = boxSize
                firstBoxParams.height = boxSize
                val secondBoxParams = binding.secondBox.layoutParams
                secondBoxParams.width = boxSize
                secondBoxParams.height = boxSize
                (binding.topImage.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleDimension(self.topMarginIcon, self.topMarginTitle)
                (binding.discountText.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleDimension(self.topMarginSubtitle, self.topMarginPrice)
                (binding.boxesRow.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleDimension(self.textSizeCta, self.textSizeCtaAlt)
                (binding.priceText.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleDimension(self.topMarginFeature, self.topMarginFeatureAlt)
                (binding.purchaseButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleDimension(self.topMarginBadge, self.topMarginBadgeAlt)
                // The layout params were changed in place, so a new layout pass is needed before
                // the new margins and box sizes take effect. Each margin cast throws if that
                // view's params have no margins.
                self.view?.requestLayout()
                return true
            }
            1 -> {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                // Follows the same pattern as kind 0, but the sizes come from the other fragment's
                // scaleSize and its own max/min fields.
                val self = target as OfferFragment
                (self.binding.icon.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleSize(self.iconTopMarginMax, self.iconTopMarginMin)
                self.binding.title.textSize = self.scaleSize(self.titleTextSizeMax, self.titleTextSizeMin).toFloat()
                (self.binding.subtitle.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleSize(self.subtitleTopMarginMax, self.subtitleTopMarginMin)
                self.binding.subtitle.textSize = self.scaleSize(self.subtitleTextSizeMax, self.subtitleTextSizeMin).toFloat()
                (self.binding.middleBlock.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleSize(self.middleTopMarginMax, self.middleTopMarginMin)
                // Both badges are square
                val badgeSize = self.scaleSize(self.badgeSizeMax, self.badgeSizeMin)
                // Both badges take one computed size, so they stay square and equal.
                val firstBadgeParams = self.binding.firstBadge.layoutParams
                firstBadgeParams.width = badgeSize
                firstBadgeParams.height = badgeSize
                val secondBadgeParams = self.binding.secondBadge.layoutParams
                secondBadgeParams.width = badgeSize
                secondBadgeParams.height = badgeSize
                self.binding.thirdLabel.textSize = self.scaleSize(self.valueTextSizeMax, self.valueTextSizeMin).toFloat()
                self.binding.firstLabel.textSize = self.scaleSize(self.labelTextSizeMax, self.labelTextSizeMin).toFloat()
                self.binding.fourthLabel.textSize = self.scaleSize(self.valueTextSizeMax, self.valueTextSizeMin).toFloat()
                self.binding.secondLabel.textSize = self.scaleSize(self.labelTextSizeMax, self.labelTextSizeMin).toFloat()
                (self.binding.bottomBlock.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleSize(self.bottomTopMarginMax, self.bottomTopMarginMin)
                (self.binding.footerText.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    self.scaleSize(self.footerTopMarginMax, self.footerTopMarginMin)
                // A layout pass is requested here for the same reason as in kind 0: the params
                // were edited in place.
                self.view?.requestLayout()
                return true
            }
            else -> {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                // This branch only defers an arbitrary action to the first pre-draw, when the view
                // has been measured and laid out.
                val action = target as Runnable
                action.run()
                return true
            }
        }
    }
}
