/*
 * Chooses the onboarding texts, fills the views with them and starts loading subscriptions. When
 * the trial is used, a fixed text set with id 50 replaces the remote or default texts. If the
 * chosen subscription isn't in the gateway's product ids, the default texts are stored in
 * onboardingData instead. All later reads go through fragment.onboardingData, so the view event
 * and the views reflect any fallback.
 */
package app.onboarding2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import analytics2.PurchaseEvents
import app.media.AppUtils
import com.seltatia.R
import com.seltatia.onboarding.ui.OnboardingTextDto
import util.dpToPx

internal class OnboardingUiBinder(
  private val fragment: OnboardingFragment
) {
  suspend fun run() {
    val binding = fragment.binding
    // imageId is taken from the remote text and is -1 when there is none.
    val data = if (fragment.subscriptionService.isTrialUsed()) OnboardingTextDto(
      50,
      fragment.getString(R.string.sub_body_title_2),
      fragment.getString(R.string.sub_body_desc_2),
      fragment.getString(R.string.sub_body_button_2),
      fragment.remoteOnboardingText?.imageId ?: -1,
      fragment.getString(R.string.sub_body_sub_2),
      null,
      null
    ) else fragment.remoteOnboardingText ?: fragment.defaultOnboardingText
    fragment.onboardingData = data
    // Fall back to the default texts when the subscription isn't offered
    if (!fragment.subscriptionSkuListGateway.productIds.contains(data.subscription)) {
      fragment.onboardingData = fragment.defaultOnboardingText
    }
    // This event is logged after any fallback, so it reports the id and image that are actually
    // shown.
    PurchaseEvents.logPurchaseView(
      "onboarding",
      "native_1",
      fragment.onboardingData.id.toString(),
      fragment.onboardingData.imageId
    )
    binding.vTitle.text = fragment.onboardingData.title
    binding.vButton.text = fragment.onboardingData.button
    binding.vDisclaimer2.text = fragment.onboardingData.disclaimerText2
    AppUtils.setVisible(binding.vDisclaimer2, !fragment.onboardingData.disclaimerText2.isNullOrBlank())
    binding.vDisclaimer.text = fragment.onboardingData.disclaimerText
    AppUtils.setVisible(binding.vDisclaimer, !fragment.onboardingData.disclaimerText.isNullOrBlank())
    // For example, when both disclaimers are null or blank, both views are hidden and the content
    // container gets a 44dp bottom margin, converted to pixels.
    if (binding.vDisclaimer2.visibility != View.VISIBLE && binding.vDisclaimer.visibility != View.VISIBLE) {
      val bottom = fragment.requireContext().dpToPx(44).toInt()
      (binding.vContentContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottom
    }
    binding.vLogin.setOnClickListener { fragment.onClose() }
    binding.vClose.setOnClickListener { fragment.showPaywallDialog(false) }
    // The background height is matched to the root only once the root has been laid out, because
    // its height is unknown before that.
    binding.vRoot.doOnLayout { root ->
      binding.background.updateLayoutParams<ViewGroup.LayoutParams> { height = root.height }
    }
    fragment.viewHelper.loadSubscriptions()
  }

}
