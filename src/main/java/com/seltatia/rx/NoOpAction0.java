package com.seltatia.rx;

import rx.functions.Action0;

/**
 * An action that does nothing, for callbacks that are not assigned yet.
 */
public final class NoOpAction0 implements Action0 {
    @Override
    public void call() {
    }
}
