/*
 * Loads the product list off the main thread, then uses the current survey state to do one of
 * three things: open the survey, reopen the offer for a pending answer, or close the popup.
 */
package app.prinezo

import com.seltatia.popup.cancel.PrineZoAnswer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showPopupCoroutine(fragment: PrineZoFragment):
    Unit {
  fragment.items = withContext(Dispatchers.IO) {
    loadSkus(fragment)
  }
  val state: com.seltatia.popup.cancel.PrineZoGateway.State = fragment.prineZoGateway.state.value
  if (state.shouldShowSurvey) {
    withContext(Dispatchers.Main) {
      SetupViewsContinuation(fragment, null).invokeSuspend(Unit)
    }
  }
  else {
    if (state.isAnswerPending) {
      // Only a no-value answer gets the year summary; any other pending answer gets the year
      // comparison.
      if (state.trialPrineZoAnswer == PrineZoAnswer.NO_VALUE) {
        withContext(Dispatchers.Main) {
          fragment.showYearSummary(fragment.items)
        }
      }
      else {
        withContext(Dispatchers.Main) {
          fragment.showYearComparison(fragment.items)
        }
      }
    }
    else {
      fragment.dismissPopup()
    }
  }
}
