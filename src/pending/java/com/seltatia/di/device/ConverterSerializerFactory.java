/*
 * Dagger factory that produces a Serializer by calling createSerializer on the held Converter with
 * a Context from its provider. get goes through provideSerializer, which fetches the Context, and
 * then proxyProvideSerializer, which makes the call and throws on a null result. Nothing is
 * cached, so each get creates the serializer again.
 */
package com.seltatia.di.device;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConverterSerializerFactory implements Factory<Serializer> {
    private final Converter converter;
    private final Provider<Context> contextProvider;

    public ConverterSerializerFactory(Converter converter, Provider<Context> contextProvider) {
        this.converter = converter;
        this.contextProvider = contextProvider;
    }

    public static ConverterSerializerFactory create(Converter converter, Provider<Context> contextProvider) {
        return new ConverterSerializerFactory(converter, contextProvider);
    }

    public static Serializer proxyProvideSerializer(Converter instance, Context context) {
        Serializer provideSerializer = instance.createSerializer(context);
        return Preconditions.checkNotNull(provideSerializer, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Serializer provideSerializer(Converter instance, Provider<Context> contextProvider) {
        return proxyProvideSerializer(instance, contextProvider.get());
    }

    @Override
    public Serializer get() {
        return provideSerializer(this.converter, this.contextProvider);
    }
}
