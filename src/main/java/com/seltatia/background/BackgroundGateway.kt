/*
 * Contract for a background source: fetch loads the backgrounds, backgrounds returns them, and
 * notifications streams the loading state.
 */
package com.seltatia.background

import kotlinx.coroutines.channels.ReceiveChannel
import kotlin.Unit

interface BackgroundGateway {
  fun backgrounds(): List<LoadingBackground>

  suspend fun fetch(): Unit

  fun notifications(): ReceiveChannel<BackgroundsState?>

  enum class BackgroundsState {
    LOADING, LOADED, ERROR
  }

  companion object {
    const val FILENAME_PREFIX = "background_"

    /**
     * Strips everything up to the prefix, so "background_42" gives "42". A name without the prefix
     * comes back unchanged.
     */
    fun idFromFileName(fileName: String): String = fileName.substringAfter(FILENAME_PREFIX)
  }
}
