package com.seltatia.profile;

import okhttp3.OkHttpClient;

import com.squareup.moshi.Moshi;

import android.content.res.Resources;

import com.seltatia.DDIIO.DDIIO.ProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideProfileApiFactory implements Factory<ProfileApi> {
    public static ProfileApi provide(ProfileModule module, OkHttpClient client, Moshi moshi, Resources resources,
            ProfileApiConfig config) {
        ProfileApi profileApi = module.provideProfileApi(client, moshi, resources, config);
        // Throws a NullPointerException if the module returns null, so a null ProfileApi is never
        // injected.
        Preconditions.checkNotNull(profileApi, "Cannot return null from a non-@Nullable @Provides method");
        return profileApi;
    }
}
