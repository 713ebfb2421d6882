package com.seltatia;

import android.provider.Settings;

/**
 * Robolectric creates this in place of the manifest's application (a "Test" class beside it): a device has an
 * ANDROID_ID before any app starts, Robolectric's settings start without one.
 */
public class TestPrismaApplication extends PrismaApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        super.onCreate();
    }
}
