/*
 * Singleton handler that logs each throwable passed to it through Timber.e.
 */
package profile.jobs

import timber.log.Timber

object CrashLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Timber.e(throwable)
    }
}
