/*
 * Dagger factory for a SubscriptionRepository binding. get() takes a SubscriptionRepositoryImpl
 * from the provider and passes it to the module's provideSubscriptionRepository. It then checks
 * that the same instance is non-null and returns it cast to the SubscriptionRepository interface.
 */
package com.seltatia.subscription.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideSubscriptionFactory implements Factory<SubscriptionRepository> {
    private final SubscriptionModule module;
    private final Provider<SubscriptionRepositoryImpl> provider;

    public ProvideSubscriptionFactory(SubscriptionModule module,
        Provider<SubscriptionRepositoryImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public SubscriptionRepository get() {
        return proxyProvideSubscription(module, provider);
    }

    public static SubscriptionRepository provideSubscription(SubscriptionModule module,
        SubscriptionRepositoryImpl source) {
        module.provideSubscriptionRepository(source);
        // If the provider supplied null, this throws NullPointerException with the given message.
        Preconditions.checkNotNull(source, "Cannot return null from a non-@Nullable @Provides method");
        return (SubscriptionRepository) source;
    }

    public static ProvideSubscriptionFactory create(SubscriptionModule module,
        Provider<SubscriptionRepositoryImpl> source) {
        return new ProvideSubscriptionFactory(module, source);
    }

    public static SubscriptionRepository proxyProvideSubscription(SubscriptionModule instance,
        Provider<SubscriptionRepositoryImpl> source) {
        return provideSubscription(instance, source.get());
    }
}
