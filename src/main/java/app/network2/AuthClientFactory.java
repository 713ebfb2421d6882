/*
 * Provides one of two related objects, chosen by providerId. With id 0 the four providers give a
 * base client, a refresh interceptor, a logger and an auth gateway. The result is the base client
 * re-derived with header-adding and token-refresh interceptors appended. With any other id the
 * providers give Moshi, the gateway, a token refresher and a subscription cache. The result is
 * then a new AuthRefreshInterceptor, the same kind of object id 0 takes from its second provider.
 */
package app.network2;

import com.seltatia.debug.DebugLogger;

import com.squareup.moshi.Moshi;

import di.ProviderModule;

import okhttp3.OkHttpClient;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.signin.AuthGateway;
import app.signin.TokenRefresher;

import app.subscription.SubscriptionCache;

public final class AuthClientFactory implements javax.inject.Provider {
    public final ProviderModule module;
    /**
     * The field names fit id 0 only. Other ids reuse the same providers for other types, and the
     * casts in get throw ClassCastException on a mismatch.
     */
    public final javax.inject.Provider clientProvider;
    public final javax.inject.Provider authErrorInterceptorProvider;
    public final javax.inject.Provider loggerProvider;
    public final javax.inject.Provider gatewayProvider;
    public final int providerId;

    public AuthClientFactory(ProviderModule module, javax.inject.Provider clientProvider, javax.inject.Provider authErrorInterceptorProvider, javax.inject.Provider loggerProvider, javax.inject.Provider gatewayProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.clientProvider = clientProvider;
        this.authErrorInterceptorProvider = authErrorInterceptorProvider;
        this.loggerProvider = loggerProvider;
        this.gatewayProvider = gatewayProvider;
    }

    @Override
    public Object get() {
        int providerId = this.providerId;
        javax.inject.Provider gatewayProvider = this.gatewayProvider;
        javax.inject.Provider loggerProvider = this.loggerProvider;
        javax.inject.Provider authErrorInterceptorProvider = this.authErrorInterceptorProvider;
        javax.inject.Provider clientProvider = this.clientProvider;
        switch (providerId) {
            case 0:
                OkHttpClient okHttpClient = (OkHttpClient) clientProvider.get();
                AuthRefreshInterceptor authErrorInterceptor = (AuthRefreshInterceptor) authErrorInterceptorProvider.get();
                DebugLogger requestLogger = (DebugLogger) loggerProvider.get();
                AuthGateway authGateway = (AuthGateway) gatewayProvider.get();
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Intrinsics.checkNotNullParameter(authErrorInterceptor, "prismaAuthErrorInterceptor");
                Intrinsics.checkNotNullParameter(requestLogger, "requestLogger");
                Intrinsics.checkNotNullParameter(authGateway, "authGateway");
                // newBuilder leaves the base client untouched.
                OkHttpClient.Builder builder = okHttpClient.newBuilder();
                PrismaAuthInterceptor authInterceptor = new PrismaAuthInterceptor(authGateway);
                // interceptors() is the builder's live list, so adding to it appends after the
                // base client's own interceptors. Order matters here: the header interceptor runs
                // first and calls proceed into the refresh interceptor. The refresh interceptor
                // therefore sees the token header it compares and gets the response it inspects.
                java.util.List interceptors = builder.interceptors();
                interceptors.add(authInterceptor);
                interceptors.add(authErrorInterceptor);
                return builder.build();
            default:
                Moshi moshi = (Moshi) clientProvider.get();
                AuthGateway authGateway2 = (AuthGateway) authErrorInterceptorProvider.get();
                TokenRefresher refreshTokenInteractor = (TokenRefresher) loggerProvider.get();
                SubscriptionCache subscriptionCache = (SubscriptionCache) gatewayProvider.get();
                Intrinsics.checkNotNullParameter(moshi, "moshi");
                Intrinsics.checkNotNullParameter(authGateway2, "authGateway");
                Intrinsics.checkNotNullParameter(refreshTokenInteractor, "refreshTokenInteractor");
                Intrinsics.checkNotNullParameter(subscriptionCache, "subscriptionCache");
                return new AuthRefreshInterceptor(moshi, authGateway2, refreshTokenInteractor, subscriptionCache);
        }
    }
}
