/*
 * Dagger factory that produces a StylesRepository from three providers. get() delegates to
 * proxyProvide, which takes one value from each provider at call time and passes them to the
 * StylesRepository constructor. As a result, each get() call builds a new repository. create()
 * only wraps the providers for later use.
 */
package com.seltatia.styles.data;

import DlOD1.olQOo;

import com.seltatia.settings.AppSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StyleFactory implements Factory<StylesRepository> {
    private final Provider<olQOo> styleProvider;
    private final Provider<StyleSource> sourceProvider;
    private final Provider<AppSettings> settingsProvider;

    public StyleFactory(
            Provider<olQOo> styleProvider,
            Provider<StyleSource> sourceProvider,
            Provider<AppSettings> settingsProvider) {
        this.styleProvider = styleProvider;
        this.sourceProvider = sourceProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public StylesRepository get() {
        return proxyProvide(styleProvider, sourceProvider, settingsProvider);
    }

    public static StyleFactory create(
            Provider<olQOo> styleProvider,
            Provider<StyleSource> sourceProvider,
            Provider<AppSettings> settingsProvider) {
        return new StyleFactory(styleProvider, sourceProvider, settingsProvider);
    }

    public static StylesRepository proxyProvide(
            Provider<olQOo> styleProvider,
            Provider<StyleSource> sourceProvider,
            Provider<AppSettings> settingsProvider) {
        // The providers are read in order: style, then source, then settings. Whether each returns
        // a shared or a fresh instance depends on its own binding.
        return new StylesRepository(styleProvider.get(), sourceProvider.get(), settingsProvider.get());
    }
}
