/*
 * Dagger module that creates Retrofit client interfaces for twelve backend services. Each provider
 * builds its own Retrofit instance with the same setup: a base URL read from a string resource, a
 * Moshi JSON converter, and the injected OkHttpClient. It then asks Retrofit for a generated
 * implementation of one interface. None of the methods has a scope annotation, so Dagger calls the
 * method again for each injection request, and each call creates a new Retrofit instance and
 * proxy.
 */
package com.seltatia.module;

import android.content.res.Resources;

import com.renrevo.R;
import com.seltatia.api.consent.ApiService;
import com.seltatia.api.push.PushApi;
import com.seltatia.api.device.DeviceInfoApi;
import com.seltatia.api.sync.LibrarySyncApi;
import com.seltatia.api.config.ConfigApi;
import com.seltatia.api.consent.ConsentApi;
import com.seltatia.module.content.ContentApi;
import com.seltatia.background.BackgroundApi;
import com.seltatia.module.media.MediaApi;
import com.seltatia.api.styles.StylesApi;
import com.seltatia.api.subscription.SubscriptionService;
import com.seltatia.api.upload.ImageUploadApi;
import com.squareup.moshi.Moshi;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

@Module
public final class ApiModule {
    @Provides
    public final DeviceInfoApi provideDeviceInfoApi(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit throws IllegalArgumentException if this string is not a valid HTTP URL, or if
        // it has a path that does not end in a slash.
        builder.baseUrl(resources.getString(R.string.api_host_address));
        // Request and response bodies are converted to and from JSON with the injected Moshi
        // instance, so its registered adapters control field mapping.
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        // Calls go through the injected client, so its interceptors, timeouts and connection
        // settings apply to this service.
        builder.client(okHttpClient);
        // create returns a dynamic proxy; unless eager validation is enabled, a badly annotated
        // interface method fails only when it is first called.
        return builder.build().create(DeviceInfoApi.class);
    }

    @Provides
    public final ConfigApi provideConfigApi(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(ConfigApi.class);
    }

    @Provides
    public final ConsentApi provideConsentApi(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(ConsentApi.class);
    }

    @Provides
    public final ContentApi provideContentApi(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(ContentApi.class);
    }

    @Provides
    public final MediaApi provideMediaApi(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(MediaApi.class);
    }

    @Provides
    public final LibrarySyncApi provideClientService(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(LibrarySyncApi.class);
    }

    @Provides
    public final ApiService provideApiService(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(ApiService.class);
    }

    @Provides
    public final ImageUploadApi provideImageUploadApi(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(ImageUploadApi.class);
    }

    @Provides
    public final PushApi providePushApi(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(PushApi.class);
    }

    @Provides
    public final StylesApi provideStylesApi(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(StylesApi.class);
    }

    @Provides
    public final SubscriptionService provideSubscriptionService(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(SubscriptionService.class);
    }

    @Provides
    public final BackgroundApi provideBackgroundService(OkHttpClient okHttpClient, Moshi moshi, Resources resources) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(resources.getString(R.string.api_host_address));
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(okHttpClient);
        return builder.build().create(BackgroundApi.class);
    }
}
