package com.seltatia.background

import kotlinx.coroutines.channels.ReceiveChannel as C_2
import kotlin.Unit as UnitResult

interface BackgroundGateway {
  fun backgrounds(): List<LoadingBackground>

  suspend fun fetch(): UnitResult

  fun notifications(): C_2<BackgroundsState?>

  enum class BackgroundsState {
    LOADING, LOADED, ERROR
  }

  companion object {
    const val FILENAME_PREFIX = "background_"

    /**
     * "background_42" gives "42"; a name without the prefix comes back whole.
     */
    fun idFromFileName(fileName: String): String = fileName.substringAfter(FILENAME_PREFIX)
  }
}
