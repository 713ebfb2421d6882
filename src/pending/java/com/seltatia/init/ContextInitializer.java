/*
 * An initializer whose initialize only checks that the context is non-null and does nothing else.
 */
package com.seltatia.init;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextInitializer implements Initializer {
    @Override
    public void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
