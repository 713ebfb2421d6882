/*
 * Immutable value holding a timestamp and a log message, which Moshi serializes under the keys
 * "time" and "log"; two events are equal when both fields match.
 */
package com.seltatia.OOID1;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class DebugEvent {
    @Json(name = "log")
    private final String log;
    @Json(name = "time")
    private final long time;

    public DebugEvent(long time2, String str) {
        // A null log makes this throw, so log is never null after construction.
        Intrinsics.checkParameterIsNotNull(str, "log");
        this.time = time2;
        this.log = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DebugEvent) {
                DebugEvent debugEvent = (DebugEvent) obj;
                if ((this.time == debugEvent.time) && Intrinsics.areEqual((Object) this.log, (Object) debugEvent.log)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 * hash(time) + hash(log), built from the same two fields that equals
        // compares.
        int timeHash = Long.hashCode(this.time) * 31;
        String str = this.log;
        return timeHash + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DebugEvent(time=" + this.time + ", log=" + this.log + ")";
    }
}
