/*
 * Client side of a Binder IPC interface that asks a remote service for an install-referrer Bundle.
 * asInterface hands back the same-process implementation when one is registered under the
 * descriptor string. Otherwise it wraps the IBinder in Proxy, which marshals each call into
 * Parcels and sends it with transact.
 */
package app.referrer;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InstallReferrerService extends IInterface {

    public abstract class Stub extends Binder implements InstallReferrerService{

        private static class Proxy implements InstallReferrerService {
            private IBinder remote;

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Bundle bundle2 = null;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
                    if (bundle != null) {
                        obtain.writeInt(1);
                        bundle.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    this.remote.transact(1, obtain, obtain2, 0);
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        bundle2 = Bundle.CREATOR.createFromParcel(obtain2);
                    }
                    return bundle2;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }

        /**
         * A null binder returns null. A local object that does not implement this interface is
         * wrapped in a Proxy like a remote one.
         */
        public static InstallReferrerService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof InstallReferrerService)) {
                return new Proxy(iBinder);
            }
            return (InstallReferrerService) queryLocalInterface;
        }
    }

    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}
