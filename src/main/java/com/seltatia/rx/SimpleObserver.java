package com.seltatia.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * An Observer whose callbacks do nothing until overridden; an error that no subclass handles is
 * logged.
 */
public class SimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T value) {
    }

    @Override
    public void onError(Throwable error) {
        Timber.e(error);
    }

    @Override
    public void onComplete() {
    }
}
