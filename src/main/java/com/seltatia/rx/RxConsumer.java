package com.seltatia.rx;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * A Consumer that ignores values until overridden; as an error consumer it logs the error.
 */
public class RxConsumer<T> implements Consumer<T> {
    @Override
    public void accept(T value) throws Exception {
        if (value instanceof Throwable) {
            Timber.e((Throwable) value);
        }
    }
}
