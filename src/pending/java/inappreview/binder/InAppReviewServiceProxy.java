/*
 * Client-side binder proxy that packs a review-flow request into a Parcel and sends it to the
 * remote service as a one-way transaction.
 */
package inappreview.binder;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class InAppReviewServiceProxy implements InAppReviewService, IInterface {
    public final IBinder binder;

    public InAppReviewServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override
    public final void requestReviewFlow(String str, Bundle bundle, com.google.android.play.core.review.c_2 callback) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
        obtain.writeString(str);
        int marker = ParcelHelper.marker;
        // Non-null marker followed by the bundle contents
        obtain.writeInt(1);
        // bundle must not be null; a null bundle throws NullPointerException here, before anything
        // is sent.
        bundle.writeToParcel(obtain, 0);
        // The callback is sent as a binder so the service can call back into this process.
        obtain.writeStrongBinder(callback);
        try {
            // One-way call
            this.binder.transact(2, obtain, null, 1);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws
            // RemoteException.
            obtain.recycle();
        }
    }
}
