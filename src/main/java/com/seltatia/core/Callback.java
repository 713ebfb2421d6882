package com.seltatia.core;

/**
 * A callback that receives one value.
 */
public interface Callback<T> {
    void call(T value);
}
