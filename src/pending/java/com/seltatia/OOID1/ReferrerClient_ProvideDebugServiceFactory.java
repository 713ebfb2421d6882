/*
 * Dagger factory that supplies DebugService from a ReferrerClient module. get calls
 * provideInstance, which delegates to provideChecked, which calls the module's
 * provideDebugService.
 */
package com.seltatia.OOID1;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReferrerClient_ProvideDebugServiceFactory implements Factory<DebugService> {
    private final ReferrerClient module;

    public ReferrerClient_ProvideDebugServiceFactory(ReferrerClient referrerClient) {
        this.module = referrerClient;
    }

    public static ReferrerClient_ProvideDebugServiceFactory create(ReferrerClient referrerClient) {
        return new ReferrerClient_ProvideDebugServiceFactory(referrerClient);
    }

    public static DebugService provideInstance(ReferrerClient referrerClient) {
        return provideChecked(referrerClient);
    }

    public static DebugService provideChecked(ReferrerClient referrerClient) {
        // If the module returns null, this throws a NullPointerException with this message instead
        // of injecting null.
        return (DebugService) Preconditions.checkNotNull(referrerClient.provideDebugService(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public DebugService get() {
        return provideInstance(this.module);
    }
}
