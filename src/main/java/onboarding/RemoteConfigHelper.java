/*
 * Reads string values from the shared FirebaseRemoteConfig instance. Both helpers are static and
 * do not use the stored Moshi instance.
 */
package onboarding;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigHelper {
    public final Moshi moshi;

    public RemoteConfigHelper(Moshi moshi2) {
        Intrinsics.checkNotNullParameter(moshi2, "moshi");
        this.moshi = moshi2;
    }

    public static FirebaseRemoteConfig getRemoteConfig() {
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance(...)");
        return instance;
    }

    /**
     * Returns whatever the currently active remote config holds for the key, checked for null; no
     * fetch or activation happens here.
     */
    public static String getConfigValue(String str) {
        String string = getRemoteConfig().getString(str);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
