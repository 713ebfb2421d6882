package logging

import timber.log.Timber

/** Logs a caught failure that the caller recovers from. */
object ErrorLogger {

    @JvmStatic
    fun report(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun log(t: Throwable) = Timber.e(t)
}
