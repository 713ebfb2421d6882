package app.beauty;

import app.subscription.Intrinsics;

import functions.Function1;

import logging.Logger2;

import util.functional.UnitResult;

public final class ExceptionLogger implements Function1 {

    @Override
    public final Object invoke(Object arg) {
        // A non-Throwable argument fails this cast before the null check runs.
        Throwable throwable = (Throwable) arg;

        Intrinsics.checkNotNullParameter(throwable, "exception");

        Logger2.logError(throwable);

        return UnitResult.INSTANCE;
    }

}
