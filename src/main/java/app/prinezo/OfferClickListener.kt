/*
 * Handles a tap on one of the cancel-survey reply options, chosen by kind, for a fixed list of
 * products. Each tap logs the reply and a survey_offer_show event. It then starts the matching
 * answer write on the fragment's coroutine scope and switches the fragment to a year summary or
 * year comparison view.
 */
package app.prinezo

import analytics.destinations.DestinationNames
import analytics2.PopupEvents
import app.analytics.ObjectHolder
import app.purchase.ProductInfo
import android.view.View
import kotlinx.coroutines.launch

class OfferClickListener(
  private val fragment: PrineZoFragment,
  private val skus: List<ProductInfo>,
  private val kind: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    // Kind 0 is the value reply and kind 1 the price reply; any other number counts as not now.
    when (kind) {
      0 -> {
        PopupEvents.logPopupReply(fragment.source, "value", fragment.contextParams)
        ObjectHolder("survey_offer_show", mutableMapOf("source" to "value", "type" to (fragment.trialCancelType)),
            DestinationNames.firebaseAmplitudeList ?: emptyList(), listOf()).sendAnalyticsEvent()
        // This is launched without waiting, so the view change below happens before the answer is
        // stored or sent.
        fragment.launch {
          submitNoValueAnswer(fragment)
        }
        fragment.showYearSummary(skus)
      }
      1 -> {
        PopupEvents.logPopupReply(fragment.source, "price", fragment.contextParams)
        ObjectHolder("survey_offer_show", mutableMapOf("source" to "price", "type" to (fragment.trialCancelType)),
            DestinationNames.firebaseAmplitudeList ?: emptyList(), listOf()).sendAnalyticsEvent()
        fragment.launch {
          submitHighPriceAnswer(fragment)
        }
        fragment.showYearComparison(skus)
      }
      else -> {
        PopupEvents.logPopupReply(fragment.source, "not_now", fragment.contextParams)
        ObjectHolder("survey_offer_show", mutableMapOf("source" to "not_now", "type" to (fragment.trialCancelType)),
            DestinationNames.firebaseAmplitudeList ?: emptyList(), listOf()).sendAnalyticsEvent()
        fragment.launch {
          fragment.onNotNow()
        }
        fragment.showYearComparison(skus)
      }
    }
  }
}
