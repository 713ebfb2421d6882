/*
 * Supplies a Feature to Dagger by taking a ProfileRepository, PreferenceCache and
 * DeviceInfoProvider from their providers when get() runs and passing them to
 * AppModule.provideFeature. The static provideFeature method holds the module call and the null
 * check, so get() and any caller that already has the instances take the same path. This factory
 * keeps no Feature between calls, so each get() calls the module again.
 */
package com.seltatia;

import com.seltatia.feature.Feature;
import com.seltatia.network.device.DeviceInfoProvider;
import prefs.PreferenceCache;
import com.seltatia.profile.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideFeatureFactory implements Factory<Feature> {
    private final AppModule module;
    private final Provider<ProfileRepository> profileRepositoryProvider;
    private final Provider<PreferenceCache> preferenceCacheProvider;
    private final Provider<DeviceInfoProvider> deviceInfoProviderProvider;

    /**
     * Only stores the providers; none of them is asked for a value until get() runs.
     */
    public ProvideFeatureFactory(AppModule module, Provider<ProfileRepository> profileRepositoryProvider,
            Provider<PreferenceCache> preferenceCacheProvider, Provider<DeviceInfoProvider> deviceInfoProviderProvider) {
        this.module = module;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.preferenceCacheProvider = preferenceCacheProvider;
        this.deviceInfoProviderProvider = deviceInfoProviderProvider;
    }

    public static Feature provideFeature(AppModule module, ProfileRepository profileRepository,
            PreferenceCache preferenceCache, DeviceInfoProvider deviceInfoProvider) {
        Feature feature = module.provideFeature(profileRepository, preferenceCache, deviceInfoProvider);
        // A null from the module fails here with a NullPointerException rather than being
        // injected, because the provider is not @Nullable.
        Preconditions.checkNotNull(feature, "Cannot return null from a non-@Nullable @Provides method");
        return feature;
    }

    @Override
    public Feature get() {
        // The providers are read in argument order (repository, cache, then device info) before
        // the module runs, so an exception from any of them stops the call before the module is
        // reached.
        return provideFeature(module, profileRepositoryProvider.get(), preferenceCacheProvider.get(),
                deviceInfoProviderProvider.get());
    }
}
