package app.onboarding2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import analytics2.PurchaseEvents
import app.media.setVisibleIf
import com.seltatia.R
import com.seltatia.onboarding.ui.OnboardingTextDto
import util.density.dp

internal class OnboardingUiBinder(
  private val fragment: OnboardingFragment
) {
  suspend fun run() {
    val binding = fragment.binding
    // Once the trial is used, fixed texts with id 50 replace the remote data. The remote image id
    // is kept, or -1 when there is no remote data.
    val data = if (fragment.subscriptionService.isTrialUsed()) OnboardingTextDto(
      50,
      fragment.getString(R.string.sub_body_title_2),
      fragment.getString(R.string.sub_body_desc_2),
      fragment.getString(R.string.sub_body_button_2),
      fragment.remoteOnboardingData?.imageId ?: -1,
      fragment.getString(R.string.sub_body_sub_2),
      null,
      null
    ) else fragment.remoteOnboardingData ?: fragment.defaultOnboarding
    fragment.onboardingData = data
    // Fall back to the default texts when the subscription isn't offered
    if (!fragment.subscriptionSkuListGateway.productIds.contains(data.subscription)) {
      fragment.onboardingData = fragment.defaultOnboarding
    }
    // This is logged after the fallback, so the event carries the id and image that are actually
    // shown.
    PurchaseEvents.logPurchaseView(
      "onboarding",
      "native_1",
      fragment.onboardingData.id.toString(),
      fragment.onboardingData.imageId
    )
    binding.title.text = fragment.onboardingData.title
    binding.button.text = fragment.onboardingData.button
    binding.disclaimer2.text = fragment.onboardingData.disclaimerText2
    binding.disclaimer2.setVisibleIf(!fragment.onboardingData.disclaimerText2.isNullOrBlank())
    binding.disclaimer.text = fragment.onboardingData.disclaimerText
    binding.disclaimer.setVisibleIf(!fragment.onboardingData.disclaimerText.isNullOrBlank())
    // With both disclaimers hidden, the content container gets a 44dp bottom margin instead.
    if (binding.disclaimer2.visibility != View.VISIBLE && binding.disclaimer.visibility != View.VISIBLE) {
      val bottom = fragment.requireContext().dp(44).toInt()
      (binding.vContentContainer.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottom
    }
    binding.vLogin.setOnClickListener { fragment.onClose() }
    binding.vClose.setOnClickListener { fragment.showPaywallDialog(false) }
    // The root's height is 0 before layout, so the image height is copied only after the root has
    // been laid out.
    binding.vRoot.doOnLayout { root ->
      binding.image.updateLayoutParams<ViewGroup.LayoutParams> { height = root.height }
    }
    fragment.viewHelper.setupHoverHandler()
  }

}
