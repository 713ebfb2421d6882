package app.coroutine

import analytics.events.AppComponent
import app.paywall3.PaywallFragment

/**
 * Hand-written injector of the main paywall: fills its app-wide dependencies from the app
 * component. The editor objects it uses for a locked-style preview are not provided by the app
 * component.
 */
class PaywallComponentFactory private constructor(private val appComponent: AppComponent) {

    fun inject(target: PaywallFragment) {
        target.subscriptionService = appComponent.getSubscriptionService()
        target.authGateway = appComponent.provideAuthGateway()
        target.settings = appComponent.getTimer()
        target.moshi = appComponent.getMoshi()
    }

    class Builder {
        private var appComponent: AppComponent? = null

        fun appComponent(appComponent: AppComponent): Builder = apply { this.appComponent = appComponent }

        fun build(): PaywallComponentFactory =
            PaywallComponentFactory(checkNotNull(appComponent) { "AppComponent must be set" })
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
