package com.seltatia;

import com.seltatia.feature.Feature;
import com.seltatia.network.device.DeviceInfoProvider;
import prefs.PreferenceCache;
import com.seltatia.profile.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFeatureFactory implements Factory<Feature> {
    public static Feature provideFeature(AppModule module, ProfileRepository profileRepository,
            PreferenceCache preferenceCache, DeviceInfoProvider deviceInfoProvider) {
        Feature feature = module.provideFeature(profileRepository, preferenceCache, deviceInfoProvider);
        // A null from the module fails here with a NullPointerException rather than being
        // injected, because the provider is not @Nullable.
        Preconditions.checkNotNull(feature, "Cannot return null from a non-@Nullable @Provides method");
        return feature;
    }
}
