/*
 * Binder proxy exposing one call, sendSignal, on top of ServiceProxy; its constructor passes its
 * arguments straight through.
 */
package app.media;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import binder.ServiceProxy;

public final class RemoteServiceClient extends ServiceProxy {
    public final void sendSignal() throws RemoteException {
        // Writes nothing into the obtained parcel and passes it to transact with 1; a failed call
        // surfaces as RemoteException.
        Parcel obtainData = obtainData();
        transact(obtainData, 1);
    }

    public RemoteServiceClient(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
