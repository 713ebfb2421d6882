/*
 * Hands out one shared instance from a holder class, and its get() returns a fresh Builder on each
 * call, typed Object because the Supplier is raw.
 */
package com.google.android.play.core.common;

import external.google.android.play.core.internal.Supplier;

/** Supplier which returns new builders when run. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class BuilderSupplier implements Supplier {

  public static BuilderSupplier getInstance() {
    return BuilderHolder.INSTANCE;
  }

  @Override
  public final Object get() {
    return (Object) newBuilder();
  }

  public static Builder newBuilder() {
    return new Builder();
  }
}
