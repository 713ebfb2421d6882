/*
 * Declares one method that supplies the dependencies of a BootstrapIntentService instance.
 */
package com.seltatia.services.bootstrap;

public interface BootstrapIntentServiceInjector {

    void inject(BootstrapIntentService instance);
}
