package app.settings2

import com.bumptech.glide.d_2
import com.seltatia.settings.ui.SettingsActivity
import kotlinx.coroutines.launch

internal suspend fun SettingsActivity.loadSubscription() {
    // Show the progress and hide the subscription details while loading
    d_2.o(binding.vSubscriptionProgress);
    d_2.e(binding.vSubscriptionPlan);
    d_2.e(binding.vSubscriptionPlanCaption);
    d_2.e(binding.vManageSubscription);
    // The refresh runs first so that isPremium reflects the latest state.
    getSubscriptionService().refreshSubscription();
    if (getSubscriptionService().isPremium()) {
        // launch returns at once, so the final step runs before the premium info has finished
        // loading.
        launch { showSubscriptionInfo() }
    } else {
        SettingsActivity.bindSubscriptionSection(this)
    }
    d_2.e(binding.vSubscriptionProgress)
}
