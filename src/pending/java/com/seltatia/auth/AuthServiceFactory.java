/*
 * Dagger factory that builds an AuthService by resolving three providers and passing their values
 * to the Converter module's provideAuthService. get() resolves every provider again on each call,
 * so this class caches no instance, and whether repeated calls return one service depends on the
 * module. The static methods let generated code build the service either from providers or from
 * values it has already resolved.
 */
package com.seltatia.auth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthServiceFactory implements Factory<AuthService> {
    private final Converter module;
    /**
     * Holds the AuthSession2 provider; deviceInfoProvider holds the Serializer provider and
     * sessionProvider holds the DeviceInformationProvider provider, the order in which
     * provideAuthService takes them.
     */
    private final Provider<AuthSession2> configProvider;
    private final Provider<com.seltatia.network.apple.Serializer> deviceInfoProvider;
    private final Provider<com.seltatia.di.device.DeviceInformationProvider> sessionProvider;

    public AuthServiceFactory(Converter Converter, Provider<AuthSession2> provider, Provider<com.seltatia.network.apple.Serializer> provider2, Provider<com.seltatia.di.device.DeviceInformationProvider> provider3) {
        this.module = Converter;
        this.configProvider = provider;
        this.deviceInfoProvider = provider2;
        this.sessionProvider = provider3;
    }

    public static AuthServiceFactory create(Converter Converter, Provider<AuthSession2> provider, Provider<com.seltatia.network.apple.Serializer> provider2, Provider<com.seltatia.di.device.DeviceInformationProvider> provider3) {
        return new AuthServiceFactory(Converter, provider, provider2, provider3);
    }

    public static AuthService provideAuthService(Converter Converter, AuthSession2 authSession, com.seltatia.network.apple.Serializer deviceInfo, com.seltatia.di.device.DeviceInformationProvider deviceInformationProvider) {
        AuthService provideAuthService = Converter.provideAuthService(authSession, deviceInfo, deviceInformationProvider);
        // A null from the module fails here with a NullPointerException carrying this message, so
        // it never reaches the injected field.
        Preconditions.checkNotNull(provideAuthService, "Cannot return null from a non-@Nullable @Provides method");
        return provideAuthService;
    }

    public static AuthService provideAuthServiceFromProviders(Converter Converter, Provider<AuthSession2> provider, Provider<com.seltatia.network.apple.Serializer> provider2, Provider<com.seltatia.di.device.DeviceInformationProvider> provider3) {
        return provideAuthService(Converter, provider.get(), provider2.get(), provider3.get());
    }

    @Override
    public AuthService get() {
        return provideAuthServiceFromProviders(this.module, this.configProvider, this.deviceInfoProvider, this.sessionProvider);
    }
}
