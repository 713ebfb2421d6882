/*
 * Callback interface for install results; the stub in this package turns incoming binder calls
 * into onInstallResult.
 */
package app.moduleinstall;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public interface ModuleInstallCallbacks extends IInterface {
    void onInstallResult(Status status, ModuleInstallResponse moduleInstallResponse);
}
