/*
 * Dagger factory that builds StyleStorage instances from a LocalStore provider. create wraps a
 * provider in a factory, and get delegates to the static createInstance.
 */
package com.seltatia.styles.storage;

import com.seltatia.data.local.LocalStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StyleStorage_Factory implements Factory<StyleStorage> {
  private final Provider<LocalStore> provider;

  public StyleStorage_Factory(Provider<LocalStore> provider) {
    this.provider = provider;
  }

  @Override
  public StyleStorage get() {
    return createInstance(provider);
  }

  public static StyleStorage_Factory create(Provider<LocalStore> provider) {
    return new StyleStorage_Factory(provider);
  }

  public static StyleStorage createInstance(Provider<LocalStore> provider) {
    // The provider is asked for a LocalStore on every build, not once when the factory is made.
    return new StyleStorage(provider.get());
  }
}
