/*
 * Wraps one lookup as a Callable: call first invokes lI1OD on the service's oIoII member, then
 * passes the request's oIoII value, the key and the tag to l011D on the object Doo0D returns, and
 * yields that result.
 */
package com.google.android.gms.measurement.internal;

import java.util.concurrent.Callable;

final class Q1lol implements Callable {
    private final Olo0O Doo0D;
    private final zzh oIoII;
    private final String l011D;
    private final String DIQoI;

    Q1lol(Olo0O measurementService, zzh requestInfo, String key, String tag) {
        this.Doo0D = measurementService;
        this.oIoII = requestInfo;
        this.l011D = key;
        this.DIQoI = tag;
    }

    @Override
    public final Object call() throws Exception {
        this.Doo0D.oIoII.lI1OD();
        return this.Doo0D.oIoII.Doo0D().l011D(this.oIoII.oIoII, this.l011D, this.DIQoI);
    }
}
