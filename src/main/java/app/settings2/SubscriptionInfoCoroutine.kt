/*
 * Shows the subscription rows and fills them from the subscription service. The plan title depends
 * on the cached paymentState. The caption is set only when an expiration date exists. The manage
 * row gets its text and click handler only for purchases made on Android.
 */
package app.settings2

import com.seltatia.settings.ui.SettingsActivity

internal suspend fun subscriptionInfoCoroutine(activity: SettingsActivity) {
    val binding = activity.binding
    app.media.AppUtils.showView(binding.vManageSubscription)
    app.media.AppUtils.showView(binding.vSubscriptionPlan)
    app.media.AppUtils.showView(binding.vSubscriptionPlanCaption)

    val expirationCalendar = activity.subscriptionService.getExpirationCalendar()

    val subscriptionDto = activity.subscriptionService.subscriptionCache.getSubscriptionDto()
    // A null DTO, or any paymentState other than 2, takes the else branch.
    val isLifetime = subscriptionDto?.paymentState == 2

    if (isLifetime) {
        binding.vSubscriptionPlan.setText(2131886788)
        expirationCalendar?.let {
            val expirationDate = SettingsActivity.formatDate(it)
            val caption = activity.getString(2131886785, expirationDate)
            binding.vSubscriptionPlanCaption.setText(caption)
        }
    } else {
        binding.vSubscriptionPlan.setText(2131886791)
        expirationCalendar?.let {
            val expirationDate = SettingsActivity.formatDate(it)

            // Check if the subscription is set to auto-renew
            val isAutoRenew = activity.subscriptionService.subscriptionCache.getSubscriptionDto()?.isAutoRenew == true

            // Use different message based on auto-renew status
            val captionResId = if (isAutoRenew) {
                2131886790
            } else {
                2131886789
            }

            val caption = activity.getString(captionResId, expirationDate)
            binding.vSubscriptionPlanCaption.setText(caption)
        }
    }

    // Otherwise the row stays visible with whatever text and listener it already had.
    if (activity.subscriptionService.isPurchasedOnAndroid()) {
        binding.vManageSubscription.setText(activity.getString(2131886787))
        binding.vManageSubscription.setOnClickListener(SettingsClickListener(activity, 11))
    }
}
