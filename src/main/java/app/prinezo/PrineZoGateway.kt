/*
 * Holds the cancel survey state in a flow that is seeded from the preference cache and written
 * back to it on every later change. The shown flag can be pulled from the server. Submitting an
 * answer updates the state locally, then notifies the server on the IO dispatcher.
 */
package app.prinezo

import com.seltatia.popup.cancel.PrineZoAnswer
import com.seltatia.popup.cancel.PrineZoGateway.State as PrineZoState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import prefs.PreferenceCache

class PrineZoGateway(
  val preferenceCache: PreferenceCache,
  val prineZoApi: PrineZoApi
) {
  val stateFlow: MutableStateFlow<PrineZoState>
  val state: StateFlow<PrineZoState>

  /**
   * A default state is used when nothing is cached. The observer is launched only after both flows
   * are assigned, because it reads stateFlow.
   */
  init {
    this.stateFlow = MutableStateFlow<PrineZoState>(this.preferenceCache.get("cancel_survey_state",
        PrineZoState::class.java) ?: PrineZoState())
    this.state = this.stateFlow.asStateFlow()
    GlobalScope.launch {
      observeStateCoroutine(this@PrineZoGateway)
    }
  }

  fun writeCache(state: PrineZoState) {
    this.preferenceCache.put("cancel_survey_state", state, PrineZoState::class.java)
  }

  suspend fun syncShownStatus(): Unit {
    // A survey forced by push keeps its local state and skips the server check.
    if (this.stateFlow.value.isTrialPrineZoForcedByPush == true) {
      return
    }

    try {
      // A null wasShown counts as false.
      val isShown: Boolean = (this.prineZoApi.getShowed().wasShown == true)
      this.stateFlow.update {
        it.copy(isShown)
      }
    }
    catch(e: Throwable) {
      Timber.e(e)
    }
  }

  suspend fun submitAnswer(answer: PrineZoAnswer): Unit {
    this.stateFlow.update {
      it.copy(true, answer, it.isTrialPrineZoForcedByPush, false)
    }
    withContext(Dispatchers.IO) {
      retrySyncCoroutine(this@PrineZoGateway)
    }
  }
}
