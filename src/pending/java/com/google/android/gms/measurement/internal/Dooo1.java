/*
 * Captures an object with a string and a long, so that its QDo1Q(string, long) call can run later
 * on whatever executes this Runnable.
 */
package com.google.android.gms.measurement.internal;

final class Dooo1 implements Runnable {
    private final OOIO1 QDo1Q;
    private final String QIQOO;
    private final long ooIOI;

    Dooo1(OOIO1 measurementService, String str, long j) {
        this.QDo1Q = measurementService;
        this.QIQOO = str;
        this.ooIOI = j;
    }

    @Override
    public final void run() {
        this.QDo1Q.QDo1Q(this.QIQOO, this.ooIOI);
    }
}
