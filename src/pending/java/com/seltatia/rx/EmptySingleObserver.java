package com.seltatia.rx;

import DQDOD.OollO.lOoIo;

/**
 * Single observer that ignores every event it receives.
 */
public class EmptySingleObserver<T> implements lOoIo<T> {
    @Override
    public void IQOIQ(DQDOD.OollO.DIooI.Q11D1 d) {

    }

    @Override
    public void IQOIQ(Throwable e) {

    }

    @Override
    public void onSuccess(T t) {

    }
}
