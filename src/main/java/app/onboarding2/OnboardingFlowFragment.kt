/*
 * Runs a four-step onboarding through the paging base class: a welcome page, two detailed pages
 * and an animated page. pages builds the steps once and wires each step's buttons to
 * OnboardingActionLambda codes that move forward or back. The last step's main button hides the
 * page indicator and calls checkSubscriptionAndProceed. That shows a paywall to users without
 * premium and then hands over to the sign-in check and the finish callback. showPage sends one
 * analytics event per step, chosen by the tag stored in the step's arguments.
 */
package app.onboarding2

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.subscription.SubscriptionManager
import app.purchase.PaywallFragmentFactory
import app.signin.AuthGateway
import analytics.destinations.DestinationNames
import analytics.events.AppComponent
import app.analytics.ObjectHolder
import app.onboarding.PagedIndicatorFragment
import com.seltatia.R
import dagger.internal.Preconditions
import com.seltatia.PrismaApplication
import app.network.FaqNavigator as DetailedOnboardingFragment
import java.util.ArrayList

class OnboardingFlowFragment : PagedIndicatorFragment() {

    /**
     * Set in onCreate; reading these before it runs throws.
     */
    lateinit var subscriptionService: SubscriptionManager
    lateinit var purchaseRouter: PaywallFragmentFactory
    lateinit var authGateway: AuthGateway
    /**
     * Cache for pages; filled on the first read and returned as is afterwards, so the same step
     * instances are reused.
     */
    val steps = ArrayList<BaseOnboardingFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = PrismaApplication.getAppComponent(requireContext())
        val subscription = appComponent.getSubscriptionService()
        // Throws if the component hands back null instead of a subscription service.
        Preconditions.checkNotNullFromComponent(subscription)
        subscriptionService = subscription

        val remoteConfig = appComponent.provideRemoteConfig()
        purchaseRouter = PaywallFragmentFactory(remoteConfig)
        authGateway = appComponent.provideAuthGateway()
    }

    override val pages: ArrayList<BaseOnboardingFragment>
        get() {
            // Empty only on the first read; steps are added in display order: welcome, second,
            // third, animated.
            if (steps.isEmpty()) {
                // Step 1: Welcome
                val onboardingAction1 = OnboardingActionLambda(this, 4) // onNextForFirstPage
                steps.add(WelcomeFragment().apply {
                    this.primaryAction = onboardingAction1
                    this.themeResId = R.style.Onboarding_First
                    arguments = Bundle()
                    setStepTag("first_step")
                })

                // Step 2: Detailed
                val onboardingAction2 = OnboardingActionLambda(this, 5) // step2contineAction
                val onboardingAction3 = OnboardingActionLambda(this, 6) // step2previousAction
                val step2 = DetailedOnboardingFragment.newInstance(
                    R.style.Onboarding_Step2,
                    R.drawable.onboarding_second_banner,
                    R.drawable.onboarding_second_image,
                    onboardingAction2,
                    onboardingAction3,
                    TrackingActionLambda.step2ApplyAction
                )
                step2.setStepTag("second_step")
                steps.add(step2)

                // Step 3: Detailed
                val onboardingAction4 = OnboardingActionLambda(this, 7) // step3contineAction
                val onboardingAction5 = OnboardingActionLambda(this, 8) // step3previousAction
                val step3 = DetailedOnboardingFragment.newInstance(
                    R.style.Onboarding_Step3,
                    R.drawable.onboarding_third_banner,
                    R.drawable.onboarding_third_image,
                    onboardingAction4,
                    onboardingAction5,
                    TrackingActionLambda.step3ApplyAction
                )
                step3.setStepTag("third_step")
                steps.add(step3)

                // Step 4: Animated / Subscription
                val onboardingAction6 = OnboardingActionLambda(this, 2) // performButtonAction
                // Code 2 hides the indicator and runs the subscription check; code 3 returns to
                // step 3, and back presses on this step run it too.
                val onboardingAction7 = OnboardingActionLambda(this, 3) // previousAction
                val step4 = AnimatedOnboardingFragment().apply {
                    this.themeResId = R.style.Onboarding_Second
                    this.primaryAction = onboardingAction6
                    this.secondaryAction = onboardingAction7
                    setStepTag("four_step")
                }
                steps.add(step4)

            }
            return steps
        }

    override fun showPage(currentPage: BaseOnboardingFragment) {
        // Steps without a tag map to an empty string and send no event; only the first step uses a
        // different destination list.
        val pageTag = currentPage.arguments?.getString("ARG_TAG", "") ?: ""
        when (pageTag) {
            "first_step"-> ObjectHolder(
                "onboarding_step1_show",
                null,
                DestinationNames.firebaseFacebookAmplitudeList,
                10
            ).sendAnalyticsEvent()

            "second_step"-> ObjectHolder(
                "onboarding_step2_show",
                null,
                DestinationNames.DEFAULT,
                10
            ).sendAnalyticsEvent()

            "third_step"-> ObjectHolder(
                "onboarding_step3_show",
                null,
                DestinationNames.DEFAULT,
                10
            ).sendAnalyticsEvent()

            "four_step"-> ObjectHolder(
                "onboarding_step4_show",
                null,
                DestinationNames.DEFAULT,
                10
            ).sendAnalyticsEvent()
        }
    }

    // Helper to check subscription and proceed with routing
    fun checkSubscriptionAndProceed() {
        // Code 1 skips sign-in when the user is already logged in, otherwise shows the sign-in
        // page; either way it ends by calling onFinished.
        val onRegisterAction = OnboardingActionLambda(this, 1)

        // Check if user has premium subscription
        if (subscriptionService.isPremium()) {
            // User is subscribed - proceed directly
            onRegisterAction.invoke()
        } else {
            // User is not subscribed - show paywall
            val wrappedOnRegister = { onRegisterAction.invoke() }
            // Buying and postponing continue the same way, into the sign-in check.
            val wrappedOnLater = { onRegisterAction.invoke() }

            val paywallFragment = purchaseRouter.createPaywallFragment(
                wrappedOnRegister,
                wrappedOnLater
            )
            // The paywall is added as a page only while this fragment is added and its parent, if
            // any, is neither being removed nor detached; otherwise the paywall is skipped and the
            // flow goes straight to the sign-in check.
            if (isAdded) {
                val currentPage = parentFragment
                if (currentPage == null || (!currentPage.isRemoving && !currentPage.isDetached)) {
                    addPageFragment(paywallFragment)
                    return
                }
            }
            onRegisterAction.invoke()
        }
    }
}
