/*
 * Binder proxy for the client telemetry service that passes its binder, descriptor and code
 * straight to BaseBinderProxy.
 */
package telemetry;

import android.os.IBinder;

import ipc.BaseBinderProxy;

public final class ClientTelemetryProxy extends BaseBinderProxy {
  public ClientTelemetryProxy(IBinder binder, String descriptor, int code) {
    super(binder, descriptor, code);
  }
}
