/*
 * Provides a new AvailableSubscriptionsRepository on each get, built from whatever its API and
 * preferences providers yield at that moment; kind selects what to build.
 */
package app.subscription;

import app.api.SubscriptionApi;

import javax.inject.Provider;

import prefs.PreferenceCache;

/**
 * Provider of the product-id source (kind 0): the server's offers, cached in preferences.
 */
public final class PurchaseFactory implements Provider {
    private final Object module;
    private final Provider apiProvider;
    private final Provider preferencesProvider;
    private final int kind;

    public PurchaseFactory(Object module, Provider apiProvider, Provider preferencesProvider, int kind) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.preferencesProvider = preferencesProvider;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Only kind 0 is handled, so any other kind fails when get is called, not at construction.
        // The casts throw ClassCastException if a provider yields another type.
        if (kind == 0) {
            return new AvailableSubscriptionsRepository((SubscriptionApi) apiProvider.get(), (PreferenceCache) preferencesProvider.get());
        }
        throw new IllegalStateException("PurchaseFactory has no kind " + kind);
    }
}
