/*
 * Supplies ConsentApi instances to Dagger. get() reads the OkHttpClient, Moshi and Resources from
 * their providers at call time and passes them, with the module, to provide. provide calls
 * ApiModule.provideConsentApi and throws a NullPointerException with a message if that returns
 * null.
 */
package com.seltatia.module;

import android.content.res.Resources;

import com.seltatia.api.consent.ConsentApi;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ConsentApiFactory implements Factory<ConsentApi> {
    /**
     * The module instance whose provideConsentApi performs the actual construction.
     */
    private final ApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<Resources> resourcesProvider;

    public ConsentApiFactory(ApiModule module, Provider<OkHttpClient> okHttpClientProvider, Provider<Moshi> moshiProvider, Provider<Resources> resourcesProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
        this.moshiProvider = moshiProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public ConsentApi get() {
        // The providers are resolved on each get, and the module builds a new Retrofit proxy each
        // time.
        return provide(module, okHttpClientProvider.get(), moshiProvider.get(), resourcesProvider.get());
    }

    /**
     * Being static, this can be called with dependencies that are already resolved, without
     * creating a factory instance.
     */
    public static ConsentApi provide(ApiModule module, OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        ConsentApi instance = module.provideConsentApi(okHttpClient, moshi, resources);
        Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}
