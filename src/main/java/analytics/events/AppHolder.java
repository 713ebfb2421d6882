/*
 * Mutable holder for the Application, which AppComponent and ResourcesProvider read at call time.
 */
package analytics.events;

import android.app.Application;

public final class AppHolder {
    public Application application;
}
