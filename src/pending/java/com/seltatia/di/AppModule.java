/*
 * Dagger module that binds three component interfaces to their Impl classes; the methods carry no
 * scope annotation, so each request builds a new object.
 */
package com.seltatia.di;

import dagger.Provides;

@dagger.Module
public final class AppModule {

  @Provides
  public final RootComponent provideRootComponent() {
    return new RootComponentImpl();
  }

  @Provides
  public final SecondaryComponent provideSecondaryComponent() {
    return new SecondaryComponentImpl();
  }

  @Provides
  public final StoreComponent provideLocalStore() {
    return new StoreComponentImpl();
  }
}
