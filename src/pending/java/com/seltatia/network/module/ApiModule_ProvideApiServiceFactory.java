/*
 * Dagger factory for ApiService. get() passes the stored module and providers to the static
 * provideApiService, which resolves the config and then the client and calls the module through
 * the null-checking proxy. create() only wraps the constructor.
 */
package com.seltatia.network.module;

import com.seltatia.core.api.ApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiModule_ProvideApiServiceFactory implements Factory<ApiService> {
    private final Provider<ApiClient> apiClientProvider;
    private final Provider<ApiConfig> apiConfigProvider;
    private final ApiModule module;

    /**
     * The config comes before the client in both the constructor and create, although the fields
     * are declared the other way round; callers must follow this parameter order.
     */
    public ApiModule_ProvideApiServiceFactory(ApiModule apiModule, Provider<ApiConfig> apiConfigProvider, Provider<ApiClient> apiClientProvider) {
        this.module = apiModule;
        this.apiConfigProvider = apiConfigProvider;
        this.apiClientProvider = apiClientProvider;
    }

    public static ApiService proxyProvideApiService(ApiModule apiModule, ApiConfig apiConfig, ApiClient apiClient) {
        ApiService provideApiService = apiModule.provideApiService(apiConfig, apiClient);
        // The binding is not marked nullable, so a null from the module throws here with this
        // message instead of reaching the caller.
        Preconditions.checkNotNull(provideApiService, "Cannot return null from a non-@Nullable @Provides method");
        return provideApiService;
    }

    public static ApiService provideApiService(ApiModule apiModule, Provider<ApiConfig> apiConfigProvider, Provider<ApiClient> apiClientProvider) {
        return proxyProvideApiService(apiModule, apiConfigProvider.get(), apiClientProvider.get());
    }

    public static ApiModule_ProvideApiServiceFactory create(ApiModule apiModule, Provider<ApiConfig> apiConfigProvider, Provider<ApiClient> apiClientProvider) {
        return new ApiModule_ProvideApiServiceFactory(apiModule, apiConfigProvider, apiClientProvider);
    }

    @Override
    public ApiService get() {
        return provideApiService(this.module, this.apiConfigProvider, this.apiClientProvider);
    }
}
