package app.onboarding2

import com.seltatia.onboarding.pageindicator.CircleLinePageIndicator

/**
 * Navigation and subscription actions of the onboarding flow, chosen by [caseIndex]:
 * 0: invoke the host's finish callback
 * 1: ask for sign-in if needed, then run type 0
 * 2: hide the page indicator and check the subscription
 * 4, 5, 7: show the next page
 * 3, 6, 8 and any other: show the previous page
 */
class OnboardingActionLambda(
    private val host: OnboardingFlowFragment,
    private val caseIndex: Int
) : () -> Unit {

    /**
     * Case numbers must match those built in OnboardingFlowFragment.pages and
     * checkSubscriptionAndProceed.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> host.onFinished?.invoke()
            1 -> {
                // Every path here ends in case 0, so being logged in, signing in, or backing out
                // of sign-in all finish the flow.
                val onboardingAction = OnboardingActionLambda(host, 0)
                val auth = host.authGateway
                if (auth.isLoggedIn()) {
                    onboardingAction.invoke()
                } else {
                    val wrappedAction = { onboardingAction.invoke() }
                    val onboardingFragment = app.signin.OnboardingFragment()
                    onboardingFragment.onClose = wrappedAction
                    onboardingFragment.onSignedIn = wrappedAction

                    // The sign-in page is pushed only when both host checks allow it. Otherwise
                    // the wrapped action runs at once and sign-in is skipped.
                    if (host.isAdded) {
                        val currentFragment = host.parentFragment
                        if (currentFragment == null || !currentFragment.isRemoving && !currentFragment.isDetached) {
                            host.addPageFragment(onboardingFragment)
                            return
                        }
                    }
                    wrappedAction.invoke()
                }
            }
            2 -> {
                val indicator = host.binding!!.second as CircleLinePageIndicator
                com.seltatia.ext.ViewExtensions.makeGone(indicator)
                host.checkSubscriptionAndProceed()
            }
            3 -> {
                host.showPreviousPage()
            }
            4 -> {
                host.showNextPage()
            }
            5 -> {
                host.showNextPage()
            }
            6 -> {
                host.showPreviousPage()
            }
            7 -> {
                host.showNextPage()
            }
            else -> {
                host.showPreviousPage()
            }
        }
    }
}
