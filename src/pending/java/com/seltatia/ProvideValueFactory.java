/*
 * Builds a BridgeLib for dependency injection by taking an IPrefsUtil, LoggingUtil and
 * BridgeLibConfig from their providers and passing them to AppModule.provideValue. The instance
 * get() and the static provideValue share one path, so callers that already hold the three values
 * can skip the providers and still get the same null check.
 */
package com.seltatia;

import com.seltatia.bridgeconfig.api.BridgeLibConfig;
import com.seltatia.bridgelib.BridgeLib;
import com.seltatia.logging.api.LoggingUtil;
import com.seltatia.prefs.util.IPrefsUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideValueFactory implements Factory<BridgeLib> {
    private final AppModule module;
    private final Provider<IPrefsUtil> iPrefsUtilProvider;
    private final Provider<LoggingUtil> loggingUtilProvider;
    private final Provider<BridgeLibConfig> bridgeLibConfigProvider;

    public ProvideValueFactory(AppModule module, Provider<IPrefsUtil> iPrefsUtilProvider, Provider<LoggingUtil> loggingUtilProvider,
            Provider<BridgeLibConfig> bridgeLibConfigProvider) {
        this.module = module;
        this.iPrefsUtilProvider = iPrefsUtilProvider;
        this.loggingUtilProvider = loggingUtilProvider;
        this.bridgeLibConfigProvider = bridgeLibConfigProvider;
    }

    public static BridgeLib provideValue(AppModule module, IPrefsUtil iPrefsUtil, LoggingUtil loggingUtil, BridgeLibConfig bridgeLibConfig) {
        BridgeLib value = module.provideValue(iPrefsUtil, loggingUtil, bridgeLibConfig);
        // A null from the module method fails here, at injection, rather than later wherever the
        // value is first used.
        Preconditions.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    @Override
    public BridgeLib get() {
        // The factory keeps no instance of its own, so every get() asks each provider again and
        // calls the module method again.
        return provideValue(module, iPrefsUtilProvider.get(), loggingUtilProvider.get(), bridgeLibConfigProvider.get());
    }
}

