/*
 * Binds to the Play services client telemetry service and tells the base client how to reach it.
 * It supplies the service descriptor and start action, the required features, a minimum services
 * version, and request extras carrying an optional api name. createServiceInterface turns the
 * returned binder into a ClientTelemetryProxy.
 */
package telemetry;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;

import client.ClientSettings;
import client.ServiceClient;
import client.TelemetryOptions;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;
import features.TelemetryFeatures;

public final class ClientTelemetryClient extends ServiceClient {
  /**
   * Options read by getServiceRequestExtraArgs when the service request is built.
   */
  public final TelemetryOptions settings;

  public ClientTelemetryClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions options, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
    super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
    this.settings = options;
  }

  @Override
  public final int getMinApkVersion() {
    return 203400000;
  }

  @Override
  public final IInterface createServiceInterface(IBinder binder) {
    ClientTelemetryProxy clientTelemetryProxy;
    if (binder == null) {
      // A null binder yields a null interface rather than a proxy.
      clientTelemetryProxy = null;
    } else {
      IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
      // queryLocalInterface returns the interface object when the service lives in this process;
      // it is reused only if it is already a proxy, and otherwise the binder is wrapped.
      if (localInterface instanceof ClientTelemetryProxy) {
        clientTelemetryProxy = (ClientTelemetryProxy) localInterface;
      } else {
        // This descriptor must match getServiceDescriptor and the string passed to
        // queryLocalInterface.
        clientTelemetryProxy = new ClientTelemetryProxy(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 1);
      }
    }
    return clientTelemetryProxy;
  }

  @Override
  public final Feature[] getRequiredFeatures() {
    return TelemetryFeatures.FEATURES;
  }

  @Override
  public final Bundle getServiceRequestExtraArgs() {
    TelemetryOptions options = this.settings;
    // Dereferences options, so a null settings field fails here with NullPointerException before
    // the bundle is built.
    options.getClass();
    Bundle bundle = new Bundle();
    String str = options.api;
    // The api key is written only when a name is set, so the bundle may be empty.
    if (str != null) {
      bundle.putString("api", str);
    }
    return bundle;
  }

  @Override
  public final String getServiceDescriptor() {
    return "com.google.android.gms.common.internal.service.IClientTelemetryService";
  }

  @Override
  public final String getStartServiceAction() {
    return "com.google.android.gms.common.telemetry.service.START";
  }

  @Override
  public final boolean requiresGooglePlayServices() {
    return true;
  }
}
