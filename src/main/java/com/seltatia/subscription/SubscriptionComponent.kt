/*
 * Copies services from the app component into the fields of two screen classes, with one inject
 * overload per target type. Each inject call asks the app component again, so calling it twice
 * overwrites the fields.
 */
package com.seltatia.subscription

import analytics.events.AppComponent

/**
 * Hand-written component for the subscription screens: fills their injected fields from the app
 * component.
 */
class SubscriptionComponent private constructor(private val appComponent: AppComponent) {

    fun inject(target: LoadSubscriptionsDelegate) {
        target.connectivityDetector = appComponent.getConnectivity()
    }

    fun inject(target: app.paywall3.SubscriptionDialogFragment) {
        target.billing = appComponent.getTimer()
        target.subscriptionService = appComponent.getSubscriptionService()
        target.skuListGateway = appComponent.getPurchaseManager()
    }

    class Builder {
        private var appComponent: AppComponent? = null

        fun appComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        /**
         * build throws IllegalStateException with "AppComponent must be set" if appComponent was
         * never called; a later appComponent call replaces the earlier one.
         */
        fun build(): SubscriptionComponent =
            SubscriptionComponent(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
