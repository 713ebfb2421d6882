/*
 * Captures a preference store and a qualifier value, both fixed at construction, as a no-argument
 * Function0. Each invoke() passes the same pair to a static ReferrerClient method and returns its
 * result.
 */
package com.seltatia.library;

import com.seltatia.preferences.PreferenceStore;

public final class StyleProvider implements kotlin.jvm.functions.Function0 {
  private final PreferenceStore repository;

  private final QI0Qo.oDDlo.OollO.Q11D1 qualifier;

  public StyleProvider(PreferenceStore repository, QI0Qo.oDDlo.OollO.Q11D1 qualifier) {
    this.repository = repository;
    this.qualifier = qualifier;
  }

  @Override
  public final Object invoke() {
    return ReferrerClient.access$2400(repository, qualifier);
  }
}
