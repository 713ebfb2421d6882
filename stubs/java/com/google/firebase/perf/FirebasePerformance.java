// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no registry here serves:
// only the collection switch the app sets; nothing is measured or sent.
package com.google.firebase.perf;

public final class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();
    private volatile boolean collectionEnabled = true;

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public void setPerformanceCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
