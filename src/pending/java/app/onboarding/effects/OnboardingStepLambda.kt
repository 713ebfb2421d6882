/*
 * Dispatches on an integer code to give the onboarding screen pixel sizes (codes 0 and 1),
 * animation values (codes 2 to 10) or step transitions (11 and every other code), returned as Any
 * from invoke. Transitions chain by building new instances. The default code either runs code 13
 * at once or shows a purchase screen whose callbacks both lead to 13. Code 13 hands code 12 to the
 * activity's runDelayedAction, and code 12 stores the shown flag and closes the activity.
 */
package app.onboarding.effects

import android.graphics.Point
import callbacks.ActionLambda
import com.seltatia.onboarding.newer.NewOnboardingActivity
import metrics.ScreenMetrics
import units.UnitConverter

/**
 * Callbacks of the onboarding screen, selected by [variant]: sizes, animation values and step transitions.
 */
class OnboardingStepLambda(val activity: NewOnboardingActivity, val variant: Int) : () -> Any {

    /**
     * Codes 2 to 10 all go through animationValue, which switches on the same variant again; 10
     * reaches its else branch. Transition codes yield Unit.
     */
    override operator fun invoke(): Any = when (variant) {
        // The density-converted value is truncated toward zero by toInt.
        0 -> UnitConverter.dpToPx(activity, 88).toInt()
        1 -> UnitConverter.dpToPx(activity, 24).toInt()
        2 -> animationValue()
        3 -> animationValue()
        4 -> animationValue()
        5 -> animationValue()
        6 -> animationValue()
        7 -> animationValue()
        8 -> animationValue()
        9 -> animationValue()
        10 -> animationValue()
        11 -> onContinue()
        12 -> onContinue()
        13 -> onContinue()
        else -> onContinue()
    }

    private fun animationValue(): Float = when (variant) {
        // Codes 2 and 5 return the same slideOffset with opposite signs, giving mirrored slide
        // directions.
        2 -> -activity.slideOffset
        3 -> ScreenMetrics.offsetFor(activity, 1)
        4 -> ScreenMetrics.offsetFor(activity, 13)
        5 -> activity.slideOffset
        6 -> ScreenMetrics.offsetFor(activity, 2)
        // For a 1080x1920 screen and a 540x1200 view the ratios are 2.0 and 1.6, and the larger
        // one, 2.0, makes the scaled view cover both dimensions. This relies on the view already
        // being measured.
        7 -> {
            // Scale at which the view covers the whole screen
            val widthPoint = Point()
            activity.windowManager.defaultDisplay.getSize(widthPoint)
            val widthRatio = widthPoint.x.toFloat() / activity.binding.animatedView.measuredWidth
            val heightPoint = Point()
            activity.windowManager.defaultDisplay.getSize(heightPoint)
            val heightRatio = heightPoint.y.toFloat() / activity.binding.animatedView.measuredHeight
            Math.max(widthRatio, heightRatio)
        }
        8 -> {
            // Horizontal translation that centers the view on the screen
            val point = Point()
            activity.windowManager.defaultDisplay.getSize(point)
            // For a 1080-wide screen and a 400-wide view at x=100, the result is -100+540-200=240,
            // which moves the left edge to 340 and centers the view at 540.
            val halfScreenWidth = point.x / 2.0f
            val halfViewWidth = activity.binding.animatedView.measuredWidth / 2.0f
            -activity.binding.animatedView.x + halfScreenWidth - halfViewWidth
        }
        9 -> {
            // Vertical translation that centers the view on the screen
            val point = Point()
            activity.windowManager.defaultDisplay.getSize(point)
            // Same as the horizontal case, using heights and the view's y.
            val halfScreenHeight = point.y / 2.0f
            val halfViewHeight = activity.binding.animatedView.measuredHeight / 2.0f
            -activity.binding.animatedView.y + halfScreenHeight - halfViewHeight
        }
        else -> ScreenMetrics.offsetFor(activity, 3)
    }

    private fun onContinue() {
        when (variant) {
            // This path finishes without writing the shown flag.
            11 -> activity.finish()
            12 -> {
                // The flag is written before finish so it is stored even though the activity then
                // closes.
                activity.preferenceCache.putBoolean("ONBOARDING_SHOWN", true)
                activity.finish()
            }
            // A new code-12 instance is created here, so the flag is written only when
            // runDelayedAction invokes it.
            13 -> activity.runDelayedAction(OnboardingStepLambda(activity, 12))
            else -> {
                val next = OnboardingStepLambda(activity, 13)
                // Subscribers skip the purchase screen
                if (activity.subscriptionService.isSubscribed()) {
                    next()
                } else {
                    // Both purchase callbacks wrap the same code-13 step, so onboarding continues
                    // the same way whichever one the purchase screen fires.
                    val purchaseScreen = activity.purchaseRouter.createPurchaseScreen(ActionLambda(3, next), ActionLambda(4, next))
                    activity.currentPage = OnboardingPage.PURCHASE
                    activity.showFragment(purchaseScreen)
                }
            }
        }
    }
}
