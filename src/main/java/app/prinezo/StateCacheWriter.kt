package app.prinezo

import com.seltatia.popup.cancel.PrineZoGateway.State as PrineZoState
import com.seltatia.styles.storage.StylesGateway.State as StylesState
import app.library.sync.LibraryRepository
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

// Kind 0 caches the cancel survey state, any other kind the styles state.
class StateCacheWriter(
  private val owner: Any,
  private val kind: Int
) : FlowCollector<Any?>, FunctionAdapter {
  /**
   * Equality and hash come from this reference, so two writers with the same owner and kind
   * compare equal.
   */
  override fun getFunctionDelegate(): Function<*> = when (kind) {
    0 -> (owner as PrineZoGateway)::writeCache
    else -> (owner as LibraryRepository)::writeCache
  }

  /**
   * Kind 0 needs a PrineZoGateway owner and a PrineZoState value; any other pairing
   * throws ClassCastException.
   */
  override suspend fun emit(value: Any?) {
    when (kind) {
      // The key must match the one the gateway reads at start-up.
      0 -> {
        (owner as PrineZoGateway).preferenceCache.put("cancel_survey_state", (value as PrineZoState),
            PrineZoState::class.java)
      }
      else -> {
        (owner as LibraryRepository).cache.put("styles_state_v2", (value as StylesState),
            StylesState::class.java)
      }
    }
  }

  override fun equals(other: Any?): Boolean = other is FlowCollector<*> && other is FunctionAdapter &&
      this.getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
