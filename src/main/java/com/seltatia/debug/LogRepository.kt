package com.seltatia.debug

import analytics.settings.DebugLoggerCache
import com.seltatia.PrismaApplication

/** The debug log lines: what [DebugLogger] added to the app's [DebugLoggerCache], oldest first. */
object LogRepository {
    fun getLogs(): List<String> =
        (PrismaApplication.getInstance().appComponent.sessionProvider.get() as DebugLoggerCache).items.map { it.toString() }
}
