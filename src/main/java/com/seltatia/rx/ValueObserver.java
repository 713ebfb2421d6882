package com.seltatia.rx;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * A SingleObserver whose callbacks do nothing until overridden; an error that no subclass handles is logged.
 */
public class ValueObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(T value) {
    }

    @Override
    public void onError(Throwable error) {
        Timber.e(error);
    }
}
