/*
 * Runnable that passes the third constructor string, with either null or a new oI0DD, to the
 * object reached through the held OoID0. All arguments are stored in final fields at construction,
 * so run only reads them.
 */
package com.google.android.gms.measurement.internal;

final class DQllo implements Runnable {

    private final OoID0 lOo0D;
    private final String Oo1ll;
    private final String Q1oDI;
    private final String OQlDo;
    private final long oo0QD;

    DQllo(OoID0 listener, String oldValue, String newValue, String tag, long time) {
        lOo0D = listener;
        Oo1ll = oldValue;
        Q1oDI = newValue;
        OQlDo = tag;
        oo0QD = time;
    }

    @Override
    public final void run() {
        String oldValue = Oo1ll;
        // When the second constructor argument is null, no oI0DD is built and null is passed
        // instead.
        if (oldValue == null) {
            lOo0D.Oo1ll.I110l().ODDol().Oo1ll(Q1oDI, null);
        } else {
            oI0DD entry = new oI0DD(OQlDo, oldValue, oo0QD);
            lOo0D.Oo1ll.I110l().ODDol().Oo1ll(Q1oDI, entry);
        }
    }
}
