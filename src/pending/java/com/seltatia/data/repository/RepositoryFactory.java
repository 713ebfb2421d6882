/*
 * Builds a Repository on each get() by taking a Config from the provider and passing it to the
 * store's load method, with a null check; nothing is cached.
 */
package com.seltatia.data.repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import external.json.binding.Config;

public final class RepositoryFactory implements Factory<Repository> {
  private final Provider<Config> provider;
  private final LocalStore store;

  public RepositoryFactory(LocalStore store, Provider<Config> provider) {
    this.store = store;
    this.provider = provider;
  }

  public static RepositoryFactory create(LocalStore store, Provider<Config> provider) {
    return new RepositoryFactory(store, provider);
  }

  public static Repository createInstance(LocalStore store, Config provider) {
    // Throws a NullPointerException with this message if load returns null.
    return (Repository) Preconditions.checkNotNull((Repository) store.load(provider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Repository provideFromProvider(LocalStore store, Provider<Config> provider) {
    // provider.get() runs on every call, so the provider decides whether each Repository sees the
    // same Config.
    return createInstance(store, provider.get());
  }

  @Override
  public Repository get() {
    return provideFromProvider(store, provider);
  }
}
