/*
 * Server side of a binder interface using the ICertData descriptor, plus a static helper that
 * turns an IBinder into an O0oo1. Incoming transaction 1 replies with the zzb object written as an
 * interface, transaction 2 replies with the zzc int, and any other code is reported as unhandled
 * by returning false.
 */
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import vendor.services.core.common.ipc.binder.BinderStub;
import vendor.services.core.common.ipc.binder.ParcelWriter;
import vendor.services.core.common.wrapper.WrappedObject;

public abstract class DlolI extends BinderStub implements O0oo1 {
    public DlolI() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    public static O0oo1 DD0I1(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        // A binder from the same process yields its local object directly; otherwise calls go
        // through a DI1ol proxy wrapping the binder.
        if (queryLocalInterface instanceof O0oo1) {
            return (O0oo1) queryLocalInterface;
        }
        return new DI1ol(iBinder);
    }

    @Override
    protected final boolean DD0I1(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            WrappedObject wrapped = zzb();
            parcel2.writeNoException();
            ParcelWriter.writeInterface(parcel2, wrapped);
        } else if (i != 2) {
            return false;
        } else {
            int value = zzc();
            parcel2.writeNoException();
            parcel2.writeInt(value);
        }
        return true;
    }
}
