/*
 * Wraps an IBinder as an IInterface whose asBinder returns the same binder it was built with.
 */
package phenotype.client;

import android.os.IBinder;
import android.os.IInterface;

public final class PhenotypeBinderProxy implements IInterface {
    public final IBinder binder;

    public PhenotypeBinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
