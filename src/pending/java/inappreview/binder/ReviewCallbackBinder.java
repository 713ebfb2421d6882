/*
 * Receives callback transactions. Only code 2 is handled, unpacking an optional Bundle and passing
 * it to this object's m method, and every other code returns false.
 */
package inappreview.binder;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_perf.F_2;

import ipc.BaseBinder;

public abstract class ReviewCallbackBinder extends BaseBinder {

    public ReviewCallbackBinder(String str, int i) {
        super(str, i);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Transaction 2 carries the optional result bundle
        if (code == 2) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            int marker = ParcelHelper.marker;
            // A leading int of 0 means the sender wrote no bundle, so null is passed on.
            Bundle bundle = data.readInt() == 0 ? null : creator.createFromParcel(data);
            int dataAvail = data.dataAvail();
            // Leftover bytes mean the sender wrote more than this code expects, so the transaction
            // is rejected before the callback runs.
            if (dataAvail > 0) {
                throw new BadParcelableException(F_2.j("Parcel data not fully consumed, unread size: ", dataAvail));
            }
            ((com.google.android.play.core.review.c_2) this).m(bundle);
            return true;
        }
        return false;
    }
}
