/*
 * Wraps each of a fixed set of onboarding analytics events in a no-argument function object chosen
 * by an integer code. The companion holds one shared instance per code, so callers can pass a
 * ready instance wherever a () -> Unit is expected, and invoking it sends the event. Codes outside
 * 0..9 send nothing.
 */
package app.onboarding.effects

import analytics.AnalyticsEvent
import core.AnalyticsTarget

/**
 * Sends the onboarding analytics event selected by [variant].
 */
class AnalyticsEventLambda(val variant: Int) : () -> Unit {

    private fun sendEvent() {
        // Every branch builds a fresh event that differs only in its name, with the same null
        // second argument, DEFAULT target and 10; any unmatched code falls through to the empty
        // else.
        when (variant) {
            0 -> AnalyticsEvent("onboarding_styles_overview_show", null, AnalyticsTarget.DEFAULT, 10).send()
            1 -> AnalyticsEvent("onboarding_welcome_show", null, AnalyticsTarget.DEFAULT, 10).send()
            2 -> AnalyticsEvent("onboarding_style_show", null, AnalyticsTarget.DEFAULT, 10).send()
            3 -> AnalyticsEvent("onboarding_style_tap", null, AnalyticsTarget.DEFAULT, 10).send()
            4 -> AnalyticsEvent("onboarding_frames_show", null, AnalyticsTarget.DEFAULT, 10).send()
            5 -> AnalyticsEvent("onboarding_frames_tap", null, AnalyticsTarget.DEFAULT, 10).send()
            6 -> AnalyticsEvent("onboarding_replace_background_show", null, AnalyticsTarget.DEFAULT, 10).send()
            7 -> AnalyticsEvent("onboarding_replace_background_tap", null, AnalyticsTarget.DEFAULT, 10).send()
            8 -> AnalyticsEvent("onboarding_mask_segmentation_show", null, AnalyticsTarget.DEFAULT, 10).send()
            9 -> AnalyticsEvent("onboarding_mask_segmentation_tap", null, AnalyticsTarget.DEFAULT, 10).send()
            else -> {}
        }
    }

    /**
     * Each call sends again, since nothing records that an event was already sent.
     */
    override operator fun invoke() {
        sendEvent()
    }

    companion object {

        @JvmField
        val styleOverviewShow = AnalyticsEventLambda(0)

        @JvmField
        val welcomeShow = AnalyticsEventLambda(1)

        @JvmField
        val styleShow = AnalyticsEventLambda(2)

        @JvmField
        val styleTap = AnalyticsEventLambda(3)

        @JvmField
        val framesShow = AnalyticsEventLambda(4)

        @JvmField
        val framesTap = AnalyticsEventLambda(5)

        @JvmField
        val replaceBackgroundShow = AnalyticsEventLambda(6)

        @JvmField
        val replaceBackgroundTap = AnalyticsEventLambda(7)

        @JvmField
        val maskSegmentationShow = AnalyticsEventLambda(8)

        @JvmField
        val maskSegmentationTap = AnalyticsEventLambda(9)

        /**
         * No branch of sendEvent matches 11, so invoking this instance does nothing.
         */
        @JvmField
        val noEvent = AnalyticsEventLambda(11)
    }
}
