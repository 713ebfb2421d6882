/*
 * Dagger factory that builds a new ReferrerClient from the current Context on each get call,
 * without caching it.
 */
package app.metrics;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReferrerClientFactory implements Factory<ReferrerClient> {
    private final Provider<Context> contextProvider;

    public ReferrerClientFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ReferrerClientFactory create(Provider<Context> provider) {
        return new ReferrerClientFactory(provider);
    }

    /**
     * Static, so callers can build the client from a provider without creating a factory instance.
     */
    public static ReferrerClient provideInstance(Provider<Context> provider) {
        return new ReferrerClient(provider.get());
    }

    @Override
    public ReferrerClient get() {
        return provideInstance(this.contextProvider);
    }
}
