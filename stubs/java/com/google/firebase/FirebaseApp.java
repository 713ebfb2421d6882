// Stand-in for Firebase core (not served by the registries here): holds the application context for the other stand-ins.
package com.google.firebase;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

/**
 * Holds one app; where Firebase's getInstance throws before initializeApp, this one builds it from
 * the running application, throwing only if none is found.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new FirebaseApp(app != null ? app : context);
        }
        return instance;
    }

    public static synchronized List<FirebaseApp> getApps(Context context) {
        return instance == null ? Collections.emptyList() : Collections.singletonList(instance);
    }

    /** The app set up by initializeApp, else one made for the running application. */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            Context app = currentApplication();
            if (app == null) {
                throw new IllegalStateException("FirebaseApp is not initialized; call FirebaseApp.initializeApp(Context)");
            }
            instance = new FirebaseApp(app);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    private static Context currentApplication() {
        try {
            Method m = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
            return (Context) m.invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
