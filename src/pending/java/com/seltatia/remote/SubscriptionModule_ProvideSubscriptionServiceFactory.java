/*
 * Dagger factory for the SubscriptionService. Each get() goes through the static
 * provideSubscriptionService, which resolves the Dloo0, D1IO1 and Android Resources providers in
 * that order. It then passes those values to the module's provideSubscriptionService through the
 * proxy, and the proxy rejects a null service, so callers never receive null.
 */
package com.seltatia.remote;

import android.content.res.Resources;

import com.seltatia.api.subscription.SubscriptionService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lI0IO.QIl0O.I0oQD.D1IO1;

import loQQI.Dloo0;

public final class SubscriptionModule_ProvideSubscriptionServiceFactory implements Factory<SubscriptionService> {
    /**
     * The fields hold providers, not values. Each get() asks every provider again, so repeated
     * calls reuse objects only if the providers do.
     */
    private final Provider<Dloo0> clientConfigProvider;
    private final Provider<D1IO1> httpClientProvider;
    private final SubscriptionModule module;
    private final Provider<Resources> resourcesProvider;

    public SubscriptionModule_ProvideSubscriptionServiceFactory(SubscriptionModule subscriptionModule, Provider<Dloo0> clientConfigProvider, Provider<D1IO1> httpClientProvider, Provider<Resources> resourcesProvider) {
        this.module = subscriptionModule;
        this.clientConfigProvider = clientConfigProvider;
        this.httpClientProvider = httpClientProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static SubscriptionService proxyProvideSubscriptionService(SubscriptionModule subscriptionModule, Dloo0 clientConfig, D1IO1 httpClient, Resources resources) {
        SubscriptionService provideSubscriptionService = subscriptionModule.provideSubscriptionService(clientConfig, httpClient, resources);
        // The binding is not declared nullable, so this throws with this message when the module
        // returns null.
        Preconditions.checkNotNull(provideSubscriptionService, "Cannot return null from a non-@Nullable @Provides method");
        return provideSubscriptionService;
    }

    public static SubscriptionService provideSubscriptionService(SubscriptionModule subscriptionModule, Provider<Dloo0> clientConfigProvider, Provider<D1IO1> httpClientProvider, Provider<Resources> resourcesProvider) {
        // If any provider fails, the module is never called; the resources are resolved last.
        return proxyProvideSubscriptionService(subscriptionModule, clientConfigProvider.get(), httpClientProvider.get(), resourcesProvider.get());
    }

    public static SubscriptionModule_ProvideSubscriptionServiceFactory create(SubscriptionModule subscriptionModule, Provider<Dloo0> clientConfigProvider, Provider<D1IO1> httpClientProvider, Provider<Resources> resourcesProvider) {
        // Wraps the constructor with the same parameter order, module first.
        return new SubscriptionModule_ProvideSubscriptionServiceFactory(subscriptionModule, clientConfigProvider, httpClientProvider, resourcesProvider);
    }

    @Override
    public SubscriptionService get() {
        return provideSubscriptionService(this.module, this.clientConfigProvider, this.httpClientProvider, this.resourcesProvider);
    }
}
