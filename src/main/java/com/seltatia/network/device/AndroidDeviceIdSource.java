/*
 * Supplies a device id by reading the ANDROID_ID value from secure settings through the context's
 * content resolver.
 */
package com.seltatia.network.device;

import android.content.Context;
import android.provider.Settings;

import device.DeviceIdProvider;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidDeviceIdSource implements DeviceIdProvider {
    private final Context context;

    public AndroidDeviceIdSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        String string = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        // A null setting throws here rather than being returned.
        Intrinsics.checkNotNullExpressionValue(string, "Settings.Secure.getStrin…ttings.Secure.ANDROID_ID)");
        return string;
    }
}
