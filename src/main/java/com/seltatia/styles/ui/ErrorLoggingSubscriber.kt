package com.seltatia.styles.ui

import timber.log.Timber

/**
 * Observer that only adds Timber error logging. Other callbacks keep SimpleObserver behaviour.
 */
class ErrorLoggingSubscriber : com.seltatia.rx.SimpleObserver<Unit>() {
    override fun onError(e: Throwable) {
        Timber.e(e)
    }
}
