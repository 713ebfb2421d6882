/*
 * Provides an OkHttpClient re-derived from an injected base client with no changes, so it carries
 * the base client's configuration. providerId picks a branch, but both branches do the same thing.
 */
package app.network2;

import di.ProviderModule;

import okhttp3.OkHttpClient;

import kotlin.jvm.internal.Intrinsics;

public final class PlainClientFactory implements javax.inject.Provider {
    public final ProviderModule module;
    public final javax.inject.Provider clientProvider;
    public final int providerId;

    public PlainClientFactory(ProviderModule module, javax.inject.Provider clientProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.clientProvider = clientProvider;
    }

    public OkHttpClient createClient() {
        int providerId = this.providerId;
        javax.inject.Provider clientProvider = this.clientProvider;
        switch (providerId) {
            case 0:
                OkHttpClient okHttpClient = (OkHttpClient) clientProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                // newBuilder copies the settings and shares the base client's connection pool and
                // dispatcher. The result is a distinct instance without a separate set of
                // connections.
                OkHttpClient.Builder builder = okHttpClient.newBuilder();
                return builder.build();
            default:
                OkHttpClient okHttpClient2 = (OkHttpClient) clientProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient2, "okHttpClient");
                OkHttpClient.Builder builder2 = okHttpClient2.newBuilder();
                return builder2.build();
        }
    }

    @Override
    public Object get() {
        // Either id ends up in createClient.
        switch (providerId) {
            case 0:
                return this.createClient();
            default:
                return this.createClient();
        }
    }
}
