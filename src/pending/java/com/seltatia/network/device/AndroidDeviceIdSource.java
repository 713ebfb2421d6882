package com.seltatia.network.device;

import android.content.Context;
import android.provider.Settings;

import device.DeviceIdProvider;

import lO0o1.IolII.galreFen.lOo1o;

public final class AndroidDeviceIdSource implements DeviceIdProvider {
    private final Context context;

    public AndroidDeviceIdSource(Context context) {
        lOo1o.l1QID(context, "context");
        this.context = context;
    }

    @Override
    public String getDeviceId() {
        // Reads the Settings.Secure ANDROID_ID. The value can change after a factory reset, so it
        // is not a permanent hardware id.
        String string = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        lOo1o.OII0D(string, "Settings.Secure.getStrin…ttings.Secure.ANDROID_ID)");
        return string;
    }
}
