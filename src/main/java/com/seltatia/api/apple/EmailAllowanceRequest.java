/*
 * Request body that pairs an app string with a boolean value, using the Moshi Json names app and
 * value. Both fields are final and are set only in the constructor, so equals, hashCode and
 * toString always see the values it was built with.
 */
package com.seltatia.api.apple;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class EmailAllowanceRequest {
    @Json(name = "app")
    private final String app;
    @Json(name = "value")
    private final boolean value;

    public EmailAllowanceRequest(String app, boolean value) {
        // Only app goes through Intrinsics.checkNotNullParameter, and the label passed matches its Json name.
        Intrinsics.checkNotNullParameter(app, "app");
        this.app = app;
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof EmailAllowanceRequest) {
                EmailAllowanceRequest request = (EmailAllowanceRequest) other;
                if (Intrinsics.areEqual((Object) this.app, (Object) request.app) && this.value == request.value) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 times the app hash, plus 1 when value is true and 0 when false; for example,
        // an app hash of 2 with value true gives 63.
        int i;
        String app = this.app;
        int i2 = 0;
        int hashCode = app != null ? app.hashCode() : 0;
        boolean value = this.value;
        if (value) {
            i = 1;
        } else {
            i = value ? 1 : 0;
        }
        return ((hashCode * 31) + i) + i2;
    }

    @Override
    public String toString() {
        return "EmailAllowanceRequest(app=" + this.app + ", value=" + this.value + ")";
    }
}
