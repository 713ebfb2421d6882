/*
 * Tells the server the survey was shown and records in preferences whether that call still needs
 * retrying.
 */
package app.prinezo

import timber.log.Timber

suspend fun retrySyncCoroutine(owner: PrineZoGateway) {
  try {
    owner.prineZoApi.setShowed()
  }
  catch(e: Throwable) {
    Timber.e(e)
    owner.preferenceCache.putBoolean("PREFS_NEED_RETRY_SYNC", true)
    return
  }
  owner.preferenceCache.putBoolean("PREFS_NEED_RETRY_SYNC", false)
}
