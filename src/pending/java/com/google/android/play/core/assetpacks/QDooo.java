/*
 * When run, calls OII0D on the object from the owner's oQO10, cast to Q1IIQ. It passes the owner's
 * IQlll value, D00ID.OII0D(), and a QoOOI callback built from the owner and the listener source.
 */
package com.google.android.play.core.assetpacks;

import android.os.RemoteException;

final class QDooo extends OQQQO.O10DI.l00lD.galreFen.l00lD.O10DI.lOooo {
    final D00ID oIDQl;
    final OQQQO.O10DI.l00lD.galreFen.l00lD.IlOQl.IDI1Q QDIoD;

    QDooo(D00ID owner, OQQQO.O10DI.l00lD.galreFen.l00lD.IlOQl.IDI1Q taskSource,
            OQQQO.O10DI.l00lD.galreFen.l00lD.IlOQl.IDI1Q listenerSource) {
        // taskSource goes to the superclass; listenerSource is kept only for building the
        // callback.
        super(taskSource);
        this.oIDQl = owner;
        this.QDIoD = listenerSource;
    }

    @Override
    protected final void IQlll() {
        try {
            ((OQQQO.O10DI.l00lD.galreFen.l00lD.O10DI.Q1IIQ) this.oIDQl.oQO10.OII0D())
                    .OII0D(this.oIDQl.IQlll, D00ID.OII0D(), new QoOOI(this.oIDQl, this.QDIoD));
        } catch (RemoteException e) {
            // The failure is logged under the tag "keepAlive" and not rethrown.
            D00ID.QDIoD.IQlll(e, "keepAlive");
        }
    }
}
