/*
 * Dagger factory that builds a StylesStorage by handing bundled styles, a log tree and a
 * preference store to the module's createStyles method. get() pulls one value from each provider
 * on every call, while provideStyle takes the three values directly. Both reject a null result
 * with a NullPointerException carrying the shown message.
 */
package com.seltatia.library;

import QI0Qo.oDDlo.OollO.Q11D1;

import com.seltatia.library.model.StylesStorage;
import com.seltatia.logging.ReleaseLogTree;
import com.seltatia.preferences.PreferenceStore;
import com.seltatia.styles.combined.CombinedStyles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StylesStorageFactory implements Factory<StylesStorage> {
  /**
   * The module does the actual construction; this factory only gathers and passes its arguments.
   */
  private final ReferrerClient module;

  private final Provider<Q11D1<CombinedStyles>> bundledStylesProvider;

  private final Provider<ReleaseLogTree> logTreeProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  public StylesStorageFactory(ReferrerClient module,
      Provider<Q11D1<CombinedStyles>> bundledStylesProvider,
      Provider<ReleaseLogTree> logTreeProvider,
      Provider<PreferenceStore> preferenceStoreProvider) {
    this.module = module;
    this.bundledStylesProvider = bundledStylesProvider;
    this.logTreeProvider = logTreeProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }

  @Override
  public StylesStorage get() {
    // The providers are read in argument order; whether each call yields new instances depends on
    // how those providers are scoped.
    return Preconditions.checkNotNull(
        module.createStyles(
            bundledStylesProvider.get(), logTreeProvider.get(), preferenceStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /** Proxies {@link ReferrerClient#createStyles}. */
  public static StylesStorage provideStyle(
      ReferrerClient module,
      Q11D1<CombinedStyles> bundledStyles,
      ReleaseLogTree logTree,
      PreferenceStore preferenceStore) {
    return Preconditions.checkNotNull(
        module.createStyles(bundledStyles, logTree, preferenceStore),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
