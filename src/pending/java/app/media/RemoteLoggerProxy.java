/*
 * Binder proxy for RemoteLoggerApi that passes its binder, string and int unchanged to
 * ServiceProxy and adds no methods.
 */
package app.media;

import android.os.IBinder;
import binder.ServiceProxy;

public final class RemoteLoggerProxy extends ServiceProxy implements RemoteLoggerApi {
    public RemoteLoggerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
