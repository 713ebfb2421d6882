/*
 * Logs each received Throwable through Timber; usable as an Rx error callback.
 */
package com.seltatia.consent

import rx.functions.Action1

object ErrorHandler : Action1<Throwable> {
    override fun call(t: Throwable) {
        logError(t)
    }

    private fun logError(throwable: Throwable) = timber.log.Timber.e(throwable)
}
