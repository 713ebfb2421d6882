/*
 * Binder proxy to the module install service; requests write its descriptor and call its transact.
 */
package app.moduleinstall;

import android.os.IBinder;

import binderproxy.BinderProxyBase;

public final class ModuleInstallClient extends BinderProxyBase {
    public ModuleInstallClient(IBinder binder, String descriptor, int i) {
        super(binder, descriptor, i);
    }
}
