package com.seltatia.rx;

import QQ0l0.I0DD0.Il0l1;

/**
 * Observer that ignores every event it receives.
 */
public class EmptyObserver<T> implements Il0l1<T> {
    @Override
    public void I1OlI(T t) {
    }

    @Override
    public void IIoOD() {
    }

    @Override
    public void I1OlI(Throwable t) {
    }

    /**
     * Keeps no reference to the disposable, so it never cancels the subscription.
     */
    @Override
    public void I1OlI(QQ0l0.I0DD0.IODo1.DO000 disposable) {
    }
}
