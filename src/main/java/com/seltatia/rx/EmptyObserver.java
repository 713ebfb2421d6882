/*
 * Implements all four Observer callbacks with empty bodies. onSubscribe keeps no reference to the
 * Disposable, so the subscription cannot be cancelled through this observer.
 */
package com.seltatia.rx;

import io.reactivex.Observer;

/**
 * Observer that ignores every event it receives.
 */
public class EmptyObserver<T> implements Observer<T> {
    @Override
    public void onNext(T t) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
    }
}
