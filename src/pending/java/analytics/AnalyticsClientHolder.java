/*
 * Keeps one client reference, set once by the constructor and exposed as a final field.
 */
package analytics;

import com.google.android.gms.internal.measurement.i_2;

/**
 * Holds a measurement client reference.
 */
public final class AnalyticsClientHolder {
    public final i_2 client;

    public AnalyticsClientHolder(i_2 client) {
        this.client = client;
    }
}
