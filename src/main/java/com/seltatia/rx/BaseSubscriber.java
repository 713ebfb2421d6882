package com.seltatia.rx;

import rx.Subscriber;

import timber.log.Timber;

/**
 * An RxJava 1 Subscriber whose callbacks do nothing until overridden; an error that no subclass
 * handles is logged.
 */
public abstract class BaseSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable error) {
        Timber.e(error);
    }

    @Override
    public void onNext(T value) {
    }
}
