/*
 * Suspend-lambda body that sends one Amplitude identify call with the device's user properties.
 * invoke builds a fresh instance through create and runs invokeSuspend. That method collects
 * storage volume, SD card state, account and device ids, the stored attribution status and geozone
 * when not blank, and the advertising id with its tracking flag, then passes them to the client.
 * The body has no suspension points, so it runs synchronously on the thread that invokes it.
 */
package analytics.destinations;

import android.os.Environment;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;

import prefs.PreferenceCache;
import app.signin.AuthGateway;
import app.signin.AuthSessionStore;
import device.DeviceInformationProvider;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class IdentifyUserProperties extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AmplitudeClient amplitudeClient;
    public final AuthGateway authGateway;
    public final DeviceInformationProvider deviceInformationProvider;
    public final PreferenceCache preferenceCache;

    public IdentifyUserProperties(AmplitudeClient amplitudeClient, DeviceInformationProvider deviceInformationProvider, AuthGateway authGateway, PreferenceCache preferenceCache, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the Function2 this lambda implements.
        super(2, continuation);
        this.amplitudeClient = amplitudeClient;
        this.deviceInformationProvider = deviceInformationProvider;
        this.authGateway = authGateway;
        this.preferenceCache = preferenceCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // This rethrows if the incoming result is a failure. When called through invoke, the
        // result is Unit.
        kotlin.ResultKt.throwOnFailure(obj);
        Identify identify = new Identify();
        identify.set("storage_volume", DeviceInformationProvider.getStorageVolume());
        identify.set("sd_card", Environment.getExternalStorageState().equals("mounted") && Environment.isExternalStorageRemovable());
        // authGateway must be an AuthSessionStore. Unlike FirebaseDestination, the id is sent
        // exactly as returned, including an empty string.
        identify.set("account_id", ((AuthSessionStore) this.authGateway).getUserId());
        identify.set("device_id", this.deviceInformationProvider.getDeviceId());
        String attributionStatus = this.preferenceCache.getPreferences().getString("attribution_status", "");
        if (attributionStatus == null) {
            attributionStatus = "";
        }
        // Attribution status is sent only when StringsKt.isBlank is false for it. Otherwise the property is
        // left out of the identify call.
        if (!kotlin.text.StringsKt.isBlank((CharSequence) attributionStatus)) {
            identify.set("attribution_status", attributionStatus);
        }
        String string = this.preferenceCache.getPreferences().getString("geozone", "");
        // A missing geozone preference is treated as "", which counts as blank and is not sent.
        String geozone = string != null ? string : "";
        if (!kotlin.text.StringsKt.isBlank((CharSequence) geozone)) {
            identify.set("geozone_by_installs", geozone);
        }
        // getAdvertisingIdInfo is a blocking Google Play services call that throws if run on the
        // main thread, so this body has to be invoked from a background thread.
        AdvertisingIdClient.Info advertisingInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.deviceInformationProvider.context);
        identify.set("google_ad_id", advertisingInfo.getId());
        // tracking_enabled is the inverse of the limit-ad-tracking flag, so a user who limits ad
        // tracking gets false.
        identify.set("tracking_enabled", !advertisingInfo.isLimitAdTrackingEnabled());
        this.amplitudeClient.identify(identify);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each new instance gets the same four dependencies and the given continuation.
        return new IdentifyUserProperties(this.amplitudeClient, this.deviceInformationProvider, this.authGateway, this.preferenceCache, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored. The body runs at once on a fresh instance, and invoke
        // returns Unit rather than a suspension marker.
        IdentifyUserProperties identifyUserProperties = (IdentifyUserProperties) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        identifyUserProperties.invokeSuspend(unit);
        return unit;
    }
}
