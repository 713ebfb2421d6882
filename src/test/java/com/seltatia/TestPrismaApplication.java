package com.seltatia;

import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import org.robolectric.Robolectric;

/**
 * Robolectric creates this in place of the manifest's application (a "Test" class beside it): a device has an
 * ANDROID_ID before any app starts, Robolectric's settings start without one; Android creates the manifest's content
 * providers (the Facebook SDK's start) before the application, Robolectric does not.
 */
public class TestPrismaApplication extends PrismaApplication {
    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // Nothing leaves this machine: the Facebook SDK stops short of its full start (graph requests to its servers),
        // logs no app events of its own (its install ping) and keeps the app's events queued instead of posting them.
        FacebookSdk.setAutoInitEnabled(false);
        FacebookSdk.setAutoLogAppEventsEnabled(false);
        AppEventsLogger.setFlushBehavior(AppEventsLogger.FlushBehavior.EXPLICIT_ONLY);
        try {
            // FileProvider keeps its roots (this install's data directories) per process: each test is a fresh install.
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
            for (ProviderInfo provider : getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
