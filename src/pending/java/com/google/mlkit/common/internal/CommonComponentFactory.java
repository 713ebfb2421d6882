/*
 * Singleton ComponentFactory that ignores the container and returns whatever
 * Registrar.getComponents() yields; the private constructor keeps INSTANCE as the only object.
 */
package com.google.mlkit.common.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import external.google.mlkit.common.internal.Registrar;

final class CommonComponentFactory implements ComponentFactory {
  static final ComponentFactory INSTANCE = new CommonComponentFactory();

  private CommonComponentFactory() {}

  @Override
  public final Object create(ComponentContainer componentContainer) {
    return Registrar.getComponents();
  }
}
