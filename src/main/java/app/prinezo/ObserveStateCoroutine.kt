package app.prinezo

import kotlinx.coroutines.flow.drop

/**
 * Never returns on its own, because collecting a StateFlow only ends when its scope is cancelled.
 */
suspend fun observeStateCoroutine(gateway: PrineZoGateway) {
  // The first value is the one just read from the cache.
  gateway.stateFlow.drop(1).collect(StateCacheWriter(gateway, 0))
}
