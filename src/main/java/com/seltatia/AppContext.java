package com.seltatia;

import android.app.Application;

/**
 * Holds the running Application for the graph; ApplicationFactory reads it on every get().
 */
public final class AppContext {
  private final Application application;

  public AppContext(Application application) {
    this.application = application;
  }

  public Application getApplication() {
    return application;
  }
}
