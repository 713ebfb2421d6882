/*
 * Supplies the Application to Dagger by reading the application field of the held AppHolder on
 * each request; get() goes through the static proxy to provideApplication, which casts and
 * null-checks the value.
 */
package com.seltatia;

import analytics.events.AppHolder;
import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that reads the Application from the AppHolder on every get(); nothing is cached.
 */
public final class ApplicationFactory implements Factory<Application> {
  private final AppHolder appContext;

  public ApplicationFactory(AppHolder appContext) {
    this.appContext = appContext;
  }

  public static ApplicationFactory create(AppHolder appContext) {
    return new ApplicationFactory(appContext);
  }

  public static Application provideApplication(AppHolder appContext) {
    // Preconditions.checkNotNull throws a NullPointerException carrying this message if the
    // holder's application field is still null.
    return (Application) Preconditions.checkNotNull((Application) appContext.application, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Application provideApplicationProxy(AppHolder appContext) {
    return provideApplication(appContext);
  }

  @Override
  public Application get() {
    return provideApplicationProxy(appContext);
  }
}
