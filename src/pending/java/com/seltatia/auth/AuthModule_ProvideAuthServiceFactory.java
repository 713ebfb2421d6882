/*
 * Dagger factory that produces a UserProfile by calling the module's provideAuthService with an
 * API client, a session, a user response and an API config. get() resolves all four providers on
 * every call and passes the values to the static proxy, which rejects a null result.
 */
package com.seltatia.auth;

import com.seltatia.core.api.ApiClient;
import com.seltatia.network.module.ApiConfig;
import com.seltatia.remote.model.UserResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAuthServiceFactory implements Factory<UserProfile> {
    private final AuthModule module;
    private final Provider<ApiClient> apiClientProvider;
    private final Provider<Session> sessionProvider;
    private final Provider<UserResponse> userResponseProvider;
    private final Provider<ApiConfig> apiConfigProvider;

    public AuthModule_ProvideAuthServiceFactory(AuthModule authModule, Provider<ApiClient> apiClientProvider, Provider<Session> sessionProvider, Provider<UserResponse> userResponseProvider, Provider<ApiConfig> apiConfigProvider) {
        this.module = authModule;
        this.apiClientProvider = apiClientProvider;
        this.sessionProvider = sessionProvider;
        this.userResponseProvider = userResponseProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    public static UserProfile proxyProvideAuthService(AuthModule authModule, ApiClient apiClient, Session session, UserResponse userResponse, ApiConfig apiConfig) {
        UserProfile provideAuthService = authModule.provideAuthService(apiClient, session, userResponse, apiConfig);
        // The binding is not marked nullable, so a null from the module throws here with this
        // message instead of reaching the caller.
        Preconditions.checkNotNull(provideAuthService, "Cannot return null from a non-@Nullable @Provides method");
        return provideAuthService;
    }

    @Override
    public UserProfile get() {
        // The providers are asked in argument order (client, session, user response, config), so
        // if one of them fails, the module is never called.
        return proxyProvideAuthService(this.module, this.apiClientProvider.get(), this.sessionProvider.get(), this.userResponseProvider.get(), this.apiConfigProvider.get());
    }
}
