/*
 * Builds Analytics only through the static create, which asks the module and null-checks the
 * result; get() throws UnsupportedOperationException, so the instance method cannot supply a
 * value.
 */
package com.seltatia.api;

import com.seltatia.api.remote.Analytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import external.json.binding.Config;

import server.ServerConfig;

public final class AnalyticsFactory implements Factory<Analytics> {
  public static Analytics create(AnalyticsModule module, ServerConfig serverConfig, Config config, Executor executor) {
    return (Analytics) Preconditions.checkNotNull((Analytics) module.provideAnalytics(serverConfig, config, executor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Analytics get() {
    throw new UnsupportedOperationException();
  }
}
