package com.seltatia.rx;

import io.reactivex.SingleObserver;

/**
 * Single observer that ignores every event it receives.
 */
public class EmptySingleObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onSuccess(T t) {

    }
}
