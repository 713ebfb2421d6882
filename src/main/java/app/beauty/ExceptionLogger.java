/*
 * A function object that logs the Throwable it is given as an error through Timber and returns
 * Unit.
 */
package app.beauty;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import kotlin.Unit;

public final class ExceptionLogger implements Function1 {

    @Override
    public final Object invoke(Object arg) {
        // Any argument that is not a Throwable throws ClassCastException here.
        Throwable throwable = (Throwable) arg;

        Intrinsics.checkNotNullParameter(throwable, "exception");

        Timber.e(throwable);

        return Unit.INSTANCE;
    }

}
