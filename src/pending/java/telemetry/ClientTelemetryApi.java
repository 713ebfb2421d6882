/*
 * Client facade that sends TelemetryData to the Play services client telemetry service as a remote
 * task. The static API descriptor is built once, when the class loads. log packs the data into a
 * task call that requires the telemetry feature and hands it to execute.
 */
package telemetry;

import android.content.Context;

import api.ApiClient;
import api.ApiOptions;
import api.ApiSettings;
import apibuilder.ClientBuilder;
import app.media.ImageDataFactory;
import com.facebook.v_2;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.TelemetryData;
import connection.TaskCall;
import features.TelemetryFeatures;
import remotecall.RemoteCallAction;
import taskcall.TaskCallBuilder;
import tasks.PendingTask;

public final class ClientTelemetryApi extends ApiClient {
  /**
   * Shared API descriptor named ClientTelemetry.API, assigned in the static block below.
   */
  public static final v_2 API;

  static {
    ImageDataFactory dataFactory = new ImageDataFactory();
    ClientBuilder builder = new ClientBuilder(4);
    API = new v_2("ClientTelemetry.API", builder, dataFactory);
  }

  public final PendingTask log(TelemetryData telemetryData) {
    TaskCallBuilder taskCallBuilder = new TaskCallBuilder(0);
    taskCallBuilder.features = new Feature[] {TelemetryFeatures.FEATURE};
    taskCallBuilder.autoResolve = false;
    taskCallBuilder.action = new RemoteCallAction(telemetryData, 22);
    // The TaskCall copies features, autoResolve and methodKey from the builder; methodKey is not
    // assigned here, so it keeps the builder's own value.
    return execute(2, new TaskCall(taskCallBuilder, (Feature[]) taskCallBuilder.features, taskCallBuilder.autoResolve, taskCallBuilder.methodKey));
  }

  public ClientTelemetryApi(Context context, v_2 api, ApiOptions options, ApiSettings settings) {
    super(context, api, options, settings);
  }
}
