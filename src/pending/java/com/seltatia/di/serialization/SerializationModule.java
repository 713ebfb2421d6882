/*
 * Dagger module that supplies a Moshi with FilterStateAdapter registered. It is unscoped, so each
 * request builds a new Moshi.
 */
package com.seltatia.di.serialization;

import com.squareup.moshi.Moshi;

import com.seltatia.infrastructure.serialization.adapter.FilterStateAdapter;

import dagger.Provides;

@dagger.Module
public class SerializationModule {

    @Provides
    Moshi provideSerializer() {
        Moshi.Builder builder = new Moshi.Builder();
        builder.add(new FilterStateAdapter());
        return builder.build();
    }
}
