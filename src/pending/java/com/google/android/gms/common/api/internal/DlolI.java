/*
 * Task that acts on the holder a client's olQD1 map keeps under a QO1lQ key. Running it removes
 * that holder and hands it the client's DODl1 value and this task's DD0I1 field; a missing holder
 * completes the result with false. The two query overrides only read the map and return false or
 * null when no holder is present.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;

import vendor.services.core.common.tasks.TaskResultSource;

public final class DlolI extends DI1ol<Boolean> {
    private final QO1lQ<?> oo1lD;

    public DlolI(QO1lQ<?> key, TaskResultSource<Boolean> resultSource) {
        super(4, resultSource);
        this.oo1lD = key;
    }

    @Override
    public final void DD0I1(ODQl0 results, boolean z) {
    }

    @Override
    public final void QDIOD(QO1ID.Do11D<?> client) throws RemoteException {
        // The holder is removed rather than read, so it is consumed: a second run with the same
        // key finds nothing and reports false.
        DOoDI holder = (DOoDI) client.olQD1().remove(this.oo1lD);
        if (holder != null) {
            holder.oo1lD.DD0I1(client.DODl1(), this.DD0I1);
            holder.DD0I1.DD0I1();
            return;
        }
        this.DD0I1.setResult(Boolean.valueOf(false));
    }

    @Override
    public final boolean IDO0I(QO1ID.Do11D<?> client) {
        DOoDI holder = (DOoDI) client.olQD1().get(this.oo1lD);
        return holder != null && holder.DD0I1.IDO0I();
    }

    @Override
    public final Feature[] oo1lD(QO1ID.Do11D<?> client) {
        DOoDI holder = (DOoDI) client.olQD1().get(this.oo1lD);
        return holder == null ? null : holder.DD0I1.oo1lD();
    }
}
