package app.network2;

import di.ProviderModule;

import J6.H_2;
import J6.I_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Yields a client derived from the injected one, with no interceptors added. Both ids build the
 * same thing.
 */
public final class PlainClientFactory implements javax.inject.Provider {
    public final ProviderModule module;
    public final javax.inject.Provider clientProvider;
    public final int providerId;

    public PlainClientFactory(ProviderModule module, javax.inject.Provider clientProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.clientProvider = clientProvider;
    }

    /**
     * The derived client keeps the source client's configuration, but later builder changes do not
     * alter the source client.
     */
    public I_2 createClient() {
        int providerId = this.providerId;
        javax.inject.Provider clientProvider = this.clientProvider;
        switch (providerId) {
            case 0:
                I_2 okHttpClient = (I_2) clientProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                H_2 builder = okHttpClient.a();
                return new I_2(builder);
            default:
                I_2 okHttpClient2 = (I_2) clientProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient2, "okHttpClient");
                H_2 builder2 = okHttpClient2.a();
                return new I_2(builder2);
        }
    }

    /**
     * Both branches call createClient.
     */
    @Override
    public Object get() {
        switch (providerId) {
            case 0:
                return this.createClient();
            default:
                return this.createClient();
        }
    }
}
