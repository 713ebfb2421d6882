package com.seltatia.rx;

/**
 * The same no-op Observer under the name the screens use.
 */
public class RxObserver<T> extends SimpleObserver<T> {
}
