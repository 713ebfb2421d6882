/*
 * Configures a GmsClient for the phenotype service by supplying its service descriptor, its
 * start-service action, a minimum APK version, and the conversion of a received IBinder into a
 * PhenotypeBinderProxy. All constructor arguments pass unchanged to GmsClient.
 */
package phenotype.client;

import api.ConnectionCallbacks;
import api.OnConnectionFailedListener;

import common.ClientSettings;
import common.GmsClient;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class PhenotypeClient extends GmsClient {
    public PhenotypeClient(Context context, Looper looper, int i, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, i, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    @Override // common.GmsClient
    public final int getMinApkVersion() {
        return 11925000;
    }

    @Override // common.GmsClient
    public final IInterface createServiceInterface(IBinder iBinder) {
        PhenotypeBinderProxy phenotypeBinderProxy;
        // A null binder yields a null interface.
        if (iBinder == null) {
            return null;
        }
        // Reuses a same-process local interface only if it is already a PhenotypeBinderProxy. Any
        // other result, including null, is wrapped in a new proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.phenotype.internal.IPhenotypeService");
        if (queryLocalInterface instanceof PhenotypeBinderProxy) {
            phenotypeBinderProxy = (PhenotypeBinderProxy) queryLocalInterface;
        } else {
            phenotypeBinderProxy = new PhenotypeBinderProxy(iBinder);
        }
        return phenotypeBinderProxy;
    }

    @Override // common.GmsClient
    public final String getServiceDescriptor() {
        // This must match the descriptor string passed to queryLocalInterface above.
        return "com.google.android.gms.phenotype.internal.IPhenotypeService";
    }

    @Override // common.GmsClient
    public final String getStartServiceAction() {
        return "com.google.android.gms.phenotype.service.START";
    }
}
