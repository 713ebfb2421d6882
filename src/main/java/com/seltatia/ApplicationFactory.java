package com.seltatia;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that reads the Application from AppContext on every get(); nothing is cached.
 */
public final class ApplicationFactory implements Factory<Application> {
  private final AppContext appContext;

  public ApplicationFactory(AppContext appContext) {
    this.appContext = appContext;
  }

  public static ApplicationFactory create(AppContext appContext) {
    return new ApplicationFactory(appContext);
  }

  public static Application provideApplication(AppContext appContext) {
    // Throws NullPointerException with this message if getApplication() returns null.
    return (Application) Preconditions.checkNotNull((Application) appContext.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Application provideApplicationProxy(AppContext appContext) {
    return provideApplication(appContext);
  }

  @Override
  public Application get() {
    return provideApplicationProxy(appContext);
  }
}
