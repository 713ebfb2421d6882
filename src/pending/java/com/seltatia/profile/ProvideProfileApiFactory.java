/*
 * Builds a ProfileApi for Dagger by taking an OkHttpClient, Moshi, Resources and ProfileApiConfig
 * from their providers when get() runs and passing them to ProfileModule.provideProfileApi. The
 * static provide method holds the module call and the null check, so get() and direct callers take
 * the same steps. This factory keeps no ProfileApi between calls, so each get() calls the module
 * again.
 */
package com.seltatia.profile;

import okhttp3.OkHttpClient;

import com.squareup.moshi.Moshi;

import android.content.res.Resources;

import com.seltatia.DDIIO.DDIIO.ProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideProfileApiFactory implements Factory<ProfileApi> {
    private final ProfileModule module;
    private final Provider<OkHttpClient> clientProvider;
    private final Provider<Moshi> moshiProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<ProfileApiConfig> configProvider;

    /**
     * Only stores the module and providers; no dependency is resolved here.
     */
    public ProvideProfileApiFactory(ProfileModule module, Provider<OkHttpClient> clientProvider, Provider<Moshi> moshiProvider,
            Provider<Resources> resourcesProvider, Provider<ProfileApiConfig> configProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
        this.resourcesProvider = resourcesProvider;
        this.configProvider = configProvider;
    }

    public static ProfileApi provide(ProfileModule module, OkHttpClient client, Moshi moshi, Resources resources,
            ProfileApiConfig config) {
        ProfileApi profileApi = module.provideProfileApi(client, moshi, resources, config);
        // Throws a NullPointerException if the module returns null, so a null ProfileApi is never
        // injected.
        Preconditions.checkNotNull(profileApi, "Cannot return null from a non-@Nullable @Provides method");
        return profileApi;
    }

    @Override
    public ProfileApi get() {
        // The providers are read in argument order before the module runs, so an exception from
        // any of them means the module is never called.
        return provide(module, clientProvider.get(), moshiProvider.get(), resourcesProvider.get(), configProvider.get());
    }
}
