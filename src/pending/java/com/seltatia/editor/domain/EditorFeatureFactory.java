/*
 * Dagger factory that builds an EditorFeature.Factory from a provided EditorDependency. create
 * only wraps the provider. Each get call goes through newInstance, which asks the provider for a
 * dependency at that moment, so nothing is cached between calls.
 */
package com.seltatia.editor.domain;

import com.seltatia.editorcore.api.EditorDependency;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorFeatureFactory implements Factory<EditorFeature.Factory> {
    private final Provider<EditorDependency> provider;

    public EditorFeatureFactory(Provider<EditorDependency> provider) {
        this.provider = provider;
    }

    @Override
    public EditorFeature.Factory get() {
        return newInstance(this.provider);
    }

    public static EditorFeatureFactory create(Provider<EditorDependency> provider) {
        return new EditorFeatureFactory(provider);
    }

    public static EditorFeature.Factory newInstance(Provider<EditorDependency> provider) {
        return new EditorFeature.Factory(provider.get());
    }
}
