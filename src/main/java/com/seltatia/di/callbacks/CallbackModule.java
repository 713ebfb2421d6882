/*
 * Dagger module that supplies a CallbackManager made by the SDK's factory and checked for null
 * before it is returned.
 */
package com.seltatia.di.callbacks;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.CallbackManager;

import dagger.Provides;

@dagger.Module
public final class CallbackModule {

    /**
     * It has no scope annotation, so each request builds a new manager.
     */
    @Provides
    public final CallbackManager provideCallbackManager() {
        CallbackManager callbackManager = CallbackManager.Factory.create();
        Intrinsics.checkExpressionValueIsNotNull(callbackManager, "CallbackManager.Factory.create()");
        return callbackManager;
    }
}
