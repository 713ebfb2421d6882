/*
 * Sends a fixed analytics tap event when invoked; the flow hands the two companion instances to
 * the second and third steps as their apply actions.
 */
package app.onboarding2

import analytics.destinations.DestinationNames
import app.analytics.ObjectHolder

/**
 * Analytics tracking for apply actions in onboarding steps.
 * Type 0: step2ApplyAction - tracks onboarding_step2_apply_tap
 * Type 1: step3ApplyAction - tracks onboarding_step3_apply_tap
 */
class TrackingActionLambda(private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        // Only 0 selects the step 2 event; every other index, such as 5, sends the step 3 event.
        val analytics = when (caseIndex) {
            0 -> ObjectHolder(
                "onboarding_step2_apply_tap",
                null,
                DestinationNames.DEFAULT,
                10
            )
            else -> ObjectHolder(
                "onboarding_step3_apply_tap",
                null,
                DestinationNames.DEFAULT,
                10
            )
        }
        analytics.sendAnalyticsEvent()
    }

    companion object {
        val step2ApplyAction = TrackingActionLambda(0)
        val step3ApplyAction = TrackingActionLambda(1)
    }
}
