/*
 * Hides the plan, caption and manage views behind a progress view, then refreshes the
 * subscription. Premium users get subscriptionInfoCoroutine launched, and other users get the
 * section rebound directly.
 */
package app.settings2

import app.media.AppUtils
import com.seltatia.settings.ui.SettingsActivity
import kotlinx.coroutines.launch

internal suspend fun SettingsActivity.loadSubscription() {
    // Show the progress and hide the subscription details while loading
    AppUtils.showView(binding.vSubscriptionProgress);
    AppUtils.setGone(binding.vSubscriptionPlan);
    AppUtils.setGone(binding.vSubscriptionPlanCaption);
    AppUtils.setGone(binding.vManageSubscription);
    subscriptionService.refreshSubscription();
    if (subscriptionService.isPremium()) {
        launch { subscriptionInfoCoroutine(this@loadSubscription) }
    } else {
        SettingsActivity.bindSubscriptionSection(this)
    }
    // This runs as soon as launch returns, not when the launched coroutine ends.
    AppUtils.setGone(binding.vSubscriptionProgress)
}
