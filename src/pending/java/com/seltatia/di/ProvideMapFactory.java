/*
 * Builds a MapItem for injection: get goes through provideMap to the static
 * provideMapFromProviders, which resolves each provider and hands the values to provideMapChecked,
 * where the module's createMap result is null-checked.
 */
package com.seltatia.di;

import android.content.res.Resources;

import com.GalreLia.DI1Q1.lOlO0;
import com.seltatia.di.map.MapItem;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Dagger factory for MapItem that asks all three providers and calls createMap on every get(), so
 * this class caches nothing.
 */
public final class ProvideMapFactory implements Factory<MapItem> {
    private MapModule module;
    private Provider<OkHttpClient> clientProvider;
    private Provider<lOlO0> configProvider;
    private Provider<Resources> resourcesProvider;

    /**
     * Only stores the references; no provider is read until get is called.
     */
    public ProvideMapFactory(MapModule module, Provider<OkHttpClient> clientProvider, Provider<lOlO0> configProvider,
            Provider<Resources> resourcesProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.configProvider = configProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override
    public MapItem get() {
        return provideMap();
    }

    public MapItem provideMap() {
        return provideMapFromProviders(this.module, this.clientProvider, this.configProvider, this.resourcesProvider);
    }

    /**
     * Static, so it needs no factory instance, only a module and the three providers.
     */
    public static MapItem provideMapFromProviders(
            MapModule paramMapModule, Provider<OkHttpClient> paramProvider1, Provider<lOlO0> paramProvider2,
            Provider<Resources> paramProvider3) {
        // Java evaluates these get calls left to right (client, config, resources) before
        // createMap runs, so an exception from any provider means createMap is never called.
        return provideMapChecked(paramMapModule, paramProvider1.get(), paramProvider2.get(),
                paramProvider3.get());
    }

    /**
     * Takes already resolved values, so callers holding plain objects can skip the providers.
     */
    public static MapItem provideMapChecked(MapModule paramMapModule, OkHttpClient paramOkHttpClient, lOlO0 paramAppConfig,
            Resources paramResources) {
        // A null from createMap throws here with this message instead of being injected.
        return Preconditions.checkNotNull(
                paramMapModule.createMap(paramOkHttpClient, paramAppConfig, paramResources), "Cannot return null from a non-@Nullable @Provides method");
    }
}
