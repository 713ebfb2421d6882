/*
 * Binder callback contract that reports a remote call's outcome as a Bundle, through onSuccess or
 * onFailure.
 */
package vendor.services.core.client.remote.callback;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    void onSuccess(Bundle bundle) throws RemoteException;

    void onFailure(Bundle bundle) throws RemoteException;
}
