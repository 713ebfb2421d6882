/*
 * Logs each onError throwable through Timber; every other callback keeps the base observer's
 * behaviour.
 */
package com.seltatia.styles.ui

import com.seltatia.rx.SimpleObserver as BaseObserver
import timber.log.Timber

class ErrorLoggingSubscriberAlt : BaseObserver<Unit>() {
    override fun onError(e: Throwable) {
        Timber.e(e)
    }
}
