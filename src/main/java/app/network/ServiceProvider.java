/*
 * Creates Retrofit service interfaces for injection. get() pulls an OkHttpClient, a Moshi instance
 * and a URL provider from the three injected providers. It builds a Retrofit instance with that
 * URL as base, a Moshi converter and that client, then returns the proxy for the interface chosen
 * by type. Types 0 and 3 use static helpers that other code can call directly; the other branches
 * inline the same steps. Nothing is cached, so every call builds a new Retrofit instance and
 * proxy, and the module is null-checked but not otherwise used.
 */
package app.network;

import app.consent.api.SavePhotosApi;
import app.api.auth.AuthApi;
import api.StyleModelApi;
import app.styles.online.OnlineProcessingApi;
import app.api.library.LibraryApi;
import app.api.SubscriptionApi;
import app.prinezo.PrineZoApi;
import app.feed.api.FeedService;
import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds a new REST service on every get(), chosen by type: 0 auth, 1 cancel survey, 2 feed, 3 library,
 * 4 save-photos consent, 5 style models, 6 online processing, and any other value subscriptions.
 */
public final class ServiceProvider implements Provider {
    /**
     * Only dereferenced through getClass() in each branch, which throws NullPointerException when
     * it is null.
     */
    public final FaqNavigator module;
    public final Provider clientProvider;
    public final Provider moshiProvider;
    /**
     * Must yield a ResourceUrlProvider, since every branch casts to that class; any other
     * ApiUrlProvider implementation fails with ClassCastException.
     */
    public final Provider apiUrlProviderProvider;
    /**
     * Fixed at construction; selects the branch in get().
     */
    public final int type;

    /**
     * Stores every argument without checks, so a null provider surfaces only when get() runs.
     */
    public ServiceProvider(FaqNavigator module, Provider clientProvider, Provider moshiProvider, Provider apiUrlProviderProvider, int type) {
        this.type = type;
        this.module = module;
        this.clientProvider = clientProvider;
        this.moshiProvider = moshiProvider;
        this.apiUrlProviderProvider = apiUrlProviderProvider;
    }

    /**
     * Checks run in the order module, client, moshi, URL provider, so the first null argument
     * decides which exception and parameter name is reported.
     */
    public static AuthApi provideAuthApi(FaqNavigator module, OkHttpClient client, Moshi moshi, ApiUrlProvider apiUrlProvider) {
        module.getClass();
        Intrinsics.checkNotNullParameter(client, "okHttpClient");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(apiUrlProvider, "apiUrlProvider");
        String apiUrl = ((ResourceUrlProvider) apiUrlProvider).getApiUrl();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL it cannot parse or that does not end in '/', throwing
        // IllegalArgumentException here.
        builder.baseUrl(apiUrl);
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(client);
        // create() returns a proxy implementing the interface; Preconditions.checkNotNull then
        // enforces a non-null result for the injector.
        AuthApi api = (AuthApi) builder.build().create(AuthApi.class);
        Preconditions.checkNotNull(api);
        return api;
    }

    /**
     * Same steps as provideAuthApi, with LibraryApi as the interface.
     */
    public static LibraryApi provideLibraryApi(FaqNavigator module, OkHttpClient client, Moshi moshi, ApiUrlProvider apiUrlProvider) {
        module.getClass();
        Intrinsics.checkNotNullParameter(client, "okHttpClient");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        Intrinsics.checkNotNullParameter(apiUrlProvider, "apiUrlProvider");
        String apiUrl = ((ResourceUrlProvider) apiUrlProvider).getApiUrl();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(apiUrl);
        builder.addConverterFactory(MoshiConverterFactory.create(moshi));
        builder.client(client);
        LibraryApi api = (LibraryApi) builder.build().create(LibraryApi.class);
        Preconditions.checkNotNull(api);
        return api;
    }

    @Override // Provider
    public final Object get() {
        Provider urlProviderSource = this.apiUrlProviderProvider;
        Provider clientSource = this.clientProvider;
        Provider moshiSource = this.moshiProvider;
        FaqNavigator faqNavigator = this.module;
        switch (this.type) {
            case 0:
                // Delegates to the static helper, which repeats the checks below.
                return provideAuthApi(faqNavigator, (OkHttpClient) clientSource.get(), (Moshi) moshiSource.get(), (ApiUrlProvider) urlProviderSource.get());
            case 1: {
                OkHttpClient client = (OkHttpClient) clientSource.get();
                Moshi moshi = (Moshi) moshiSource.get();
                ApiUrlProvider apiUrlProvider = (ApiUrlProvider) urlProviderSource.get();
                faqNavigator.getClass();
                Intrinsics.checkNotNullParameter(client, "okHttpClient");
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(apiUrlProvider, "apiUrlProvider");
                // The cast happens after the null checks, so a null provider result is reported by
                // name rather than as a cast failure.
                String apiUrl = ((ResourceUrlProvider) apiUrlProvider).getApiUrl();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(apiUrl);
                builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                builder.client(client);
                // Only the interface class passed to create() differs from the neighbouring
                // branches.
                PrineZoApi api = (PrineZoApi) builder.build().create(PrineZoApi.class);
                Preconditions.checkNotNull(api);
                return api;
            }
            case 2: {
                // Each call obtains fresh values from the three providers; whether they are shared
                // depends on how those providers are scoped.
                OkHttpClient client = (OkHttpClient) clientSource.get();
                Moshi moshi = (Moshi) moshiSource.get();
                ApiUrlProvider apiUrlProvider = (ApiUrlProvider) urlProviderSource.get();
                faqNavigator.getClass();
                Intrinsics.checkNotNullParameter(client, "okHttpClient");
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(apiUrlProvider, "apiUrlProvider");
                String apiUrl = ((ResourceUrlProvider) apiUrlProvider).getApiUrl();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(apiUrl);
                builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                builder.client(client);
                FeedService api = (FeedService) builder.build().create(FeedService.class);
                Preconditions.checkNotNull(api);
                return api;
            }
            case 3:
                // Delegates to the static helper, like type 0.
                return provideLibraryApi(faqNavigator, (OkHttpClient) clientSource.get(), (Moshi) moshiSource.get(), (ApiUrlProvider) urlProviderSource.get());
            // Same build sequence as the other inline branches, with SavePhotosApi as the
            // interface.
            case 4: {
                OkHttpClient client = (OkHttpClient) clientSource.get();
                Moshi moshi = (Moshi) moshiSource.get();
                ApiUrlProvider apiUrlProvider = (ApiUrlProvider) urlProviderSource.get();
                faqNavigator.getClass();
                Intrinsics.checkNotNullParameter(client, "okHttpClient");
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(apiUrlProvider, "apiUrlProvider");
                String apiUrl = ((ResourceUrlProvider) apiUrlProvider).getApiUrl();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(apiUrl);
                builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                builder.client(client);
                SavePhotosApi api = (SavePhotosApi) builder.build().create(SavePhotosApi.class);
                Preconditions.checkNotNull(api);
                return api;
            }
            // Same build sequence, with StyleModelApi as the interface.
            case 5: {
                OkHttpClient client = (OkHttpClient) clientSource.get();
                Moshi moshi = (Moshi) moshiSource.get();
                ApiUrlProvider apiUrlProvider = (ApiUrlProvider) urlProviderSource.get();
                faqNavigator.getClass();
                Intrinsics.checkNotNullParameter(client, "okHttpClient");
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(apiUrlProvider, "apiUrlProvider");
                String apiUrl = ((ResourceUrlProvider) apiUrlProvider).getApiUrl();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(apiUrl);
                builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                builder.client(client);
                StyleModelApi api = (StyleModelApi) builder.build().create(StyleModelApi.class);
                Preconditions.checkNotNull(api);
                return api;
            }
            // Same build sequence, with OnlineProcessingApi as the interface.
            case 6: {
                OkHttpClient client = (OkHttpClient) clientSource.get();
                Moshi moshi = (Moshi) moshiSource.get();
                ApiUrlProvider apiUrlProvider = (ApiUrlProvider) urlProviderSource.get();
                faqNavigator.getClass();
                Intrinsics.checkNotNullParameter(client, "okHttpClient");
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(apiUrlProvider, "apiUrlProvider");
                String apiUrl = ((ResourceUrlProvider) apiUrlProvider).getApiUrl();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(apiUrl);
                builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                builder.client(client);
                OnlineProcessingApi api = (OnlineProcessingApi) builder.build().create(OnlineProcessingApi.class);
                Preconditions.checkNotNull(api);
                return api;
            }
            // Catches every type not listed above, including negative values and values above 6.
            default: {
                OkHttpClient client = (OkHttpClient) clientSource.get();
                Moshi moshi = (Moshi) moshiSource.get();
                ApiUrlProvider apiUrlProvider = (ApiUrlProvider) urlProviderSource.get();
                faqNavigator.getClass();
                Intrinsics.checkNotNullParameter(client, "okHttpClient");
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(apiUrlProvider, "apiUrlProvider");
                String apiUrl = ((ResourceUrlProvider) apiUrlProvider).getApiUrl();
                Retrofit.Builder builder = new Retrofit.Builder();
                builder.baseUrl(apiUrl);
                builder.addConverterFactory(MoshiConverterFactory.create(moshi));
                builder.client(client);
                SubscriptionApi api = (SubscriptionApi) builder.build().create(SubscriptionApi.class);
                Preconditions.checkNotNull(api);
                return api;
            }
        }
    }
}
