package profile.jobs

import timber.log.Timber as Logger2

/**
 * Logs every throwable it is given and never rethrows it.
 */
object CrashLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger2.e(throwable)
    }
}
