/*
 * Action that, when run, reports an activity resume to the outer instance's QD10l, passing the
 * activity wrapped through ObjectWrappers together with the inherited I1QD1 value.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.RemoteException;

import vendor.services.core.common.wrapper.ObjectWrappers;

final class DlolI extends QO1ID.oO1lO {
    private final QO1ID.QIQDD IQO1D;
    private final Activity OlQoI;

    DlolI(QO1ID.QIQDD callbacks, Activity activity) {
        // The qualified super call binds the inner superclass to the same outer instance that
        // callbacks belongs to.
        callbacks.outer.super();
        this.IQO1D = callbacks;
        this.OlQoI = activity;
    }

    @Override
    final void DD0I1() throws RemoteException {
        this.IQO1D.outer.QD10l.onActivityResumed(ObjectWrappers.wrap(this.OlQoI), this.I1QD1);
    }
}
