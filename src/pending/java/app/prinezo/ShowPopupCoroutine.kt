package app.prinezo

import com.seltatia.popup.cancel.PrineZoAnswer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showPopupCoroutine(fragment: PrineZoFragment):
    Unit {
  // Products load on IO before any popup, so every popup has the list.
  fragment.items = withContext(Dispatchers.IO) {
    loadSkus(fragment)
  }
  val state: com.seltatia.popup.cancel.PrineZoGateway.State = fragment.prineZoGateway.state.value
  // A null flag counts as false.
  if (state.showTrialPrineZoPopup == true) {
    withContext(Dispatchers.Main) {
      showSurveyPopup(fragment)
    }
  }
  else {
    if (state.showTrialCancelOfferPopup == true) {
      // Any answer other than NO_VALUE, null included, leads to the high-price offer.
      if (state.trialPrineZoAnswer == PrineZoAnswer.NO_VALUE) {
        withContext(Dispatchers.Main) {
          showNoValueOfferPopup(fragment)
        }
      }
      else {
        withContext(Dispatchers.Main) {
          showHighPriceOfferPopup(fragment)
        }
      }
    }
    else {
      // No popup flag is set, so there is nothing to show.
      fragment.dismissPopup()
    }
  }
}
