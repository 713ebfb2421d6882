/*
 * Stores a long and, when run, records it through the I0Q0o field of oDQoD() on the held object,
 * then logs the same value under the message "Session timeout duration set".
 */
package com.google.android.gms.measurement.internal;

final class Ilol1 implements Runnable {
    private final O1olo ooIOI;
    private final long QIQOO;

    Ilol1(O1olo measurement, long timeoutMillis) {
        this.ooIOI = measurement;
        this.QIQOO = timeoutMillis;
    }

    @Override
    public final void run() {
        this.ooIOI.oDQoD().I0Q0o.QIQOO(this.QIQOO);
        this.ooIOI.D0Q0Q().QOo1O().QIQOO("Session timeout duration set", Long.valueOf(this.QIQOO));
    }
}
