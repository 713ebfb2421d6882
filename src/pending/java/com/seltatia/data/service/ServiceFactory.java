/*
 * Supplies Service by calling ServiceModule.service() on each get(), through a proxy that only
 * forwards to provideService.
 */
package com.seltatia.data.service;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceFactory implements Factory<Service> {
  private final ServiceModule serviceModule;

  public ServiceFactory(ServiceModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  public static ServiceFactory create(ServiceModule serviceModule) {
    return new ServiceFactory(serviceModule);
  }

  public static Service provideService(ServiceModule serviceModule) {
    // Throws a NullPointerException with this message when the module returns null, so consumers
    // never receive a null Service.
    return (Service) Preconditions.checkNotNull((Service) serviceModule.service(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Service provideServiceProxy(ServiceModule serviceModule) {
    return provideService(serviceModule);
  }

  @Override
  public Service get() {
    return provideServiceProxy(serviceModule);
  }
}
