/*
 * Dagger factory that builds an AuthClient by calling AuthModule.provideAuth with a Moshi, an
 * AuthSession2, an AuthStore and a ComponentConfig. get hands the module and the four providers to
 * proxyProvideAuth. That method pulls one value from each provider and passes them to provideAuth,
 * which calls the module and rejects a null result. Nothing is cached here, so every get queries
 * all four providers again and runs the module method afresh.
 */
package com.seltatia.di.auth;

import com.squareup.moshi.Moshi;
import com.seltatia.auth.AuthSession2;
import com.seltatia.auth.AuthStore;
import com.seltatia.component.config.ComponentConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModuleProvideAuthFactory implements Factory<AuthClient> {
    private final Provider<AuthSession2> authSessionProvider;
    private final Provider<AuthStore> authStoreProvider;
    private final Provider<ComponentConfig> componentConfigProvider;
    private final AuthModule module;
    /**
     * Despite its name, this field holds the Moshi provider; create passes moshiProvider into this
     * slot.
     */
    private final Provider<Moshi> moduleProvider;

    public AuthModuleProvideAuthFactory(AuthModule module, Provider<Moshi> moduleProvider, Provider<AuthSession2> authSessionProvider, Provider<AuthStore> authStoreProvider, Provider<ComponentConfig> componentConfigProvider) {
        this.module = module;
        this.moduleProvider = moduleProvider;
        this.authSessionProvider = authSessionProvider;
        this.authStoreProvider = authStoreProvider;
        this.componentConfigProvider = componentConfigProvider;
    }

    public static AuthClient provideAuth(AuthModule instance, Moshi moshi, AuthSession2 authSession, AuthStore authStore, ComponentConfig componentConfig) {
        AuthClient provideAuth = instance.provideAuth(moshi, authSession, authStore, componentConfig);
        // A null from the module becomes a NullPointerException carrying this message, not a null
        // AuthClient.
        return Preconditions.checkNotNull(provideAuth, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static AuthModuleProvideAuthFactory create(AuthModule instance, Provider<Moshi> moshiProvider, Provider<AuthSession2> authSessionProvider, Provider<AuthStore> authStoreProvider, Provider<ComponentConfig> componentConfigProvider) {
        return new AuthModuleProvideAuthFactory(instance, moshiProvider, authSessionProvider, authStoreProvider, componentConfigProvider);
    }

    public static AuthClient proxyProvideAuth(AuthModule instance, Provider<Moshi> moshiProvider, Provider<AuthSession2> authSessionProvider, Provider<AuthStore> authStoreProvider, Provider<ComponentConfig> componentConfigProvider) {
        // The providers are queried in parameter order: Moshi, session, store, then config.
        return provideAuth(instance, moshiProvider.get(), authSessionProvider.get(), authStoreProvider.get(), componentConfigProvider.get());
    }

    @Override
    public AuthClient get() {
        return proxyProvideAuth(this.module, this.moduleProvider, this.authSessionProvider, this.authStoreProvider, this.componentConfigProvider);
    }
}
