/*
 * Dagger factory with one shared instance that creates a new StylesState on every get() call,
 * because StylesState takes no dependencies.
 */
package com.seltatia.styles.ui;

import dagger.internal.Factory;

public final class StateFactory implements Factory<StylesState> {
    private static final StateFactory INSTANCE = new StateFactory();

    @Override
    public StylesState get() {
        return proxyCreate();
    }

    public static StateFactory create() {
        return INSTANCE;
    }

    public static StylesState proxyCreate() {
        return new StylesState();
    }
}
