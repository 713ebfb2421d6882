/*
 * Moshi model for an authentication reply that carries only the user id, with value equality on
 * that id.
 */
package com.seltatia.api.auth;

import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

public final class AuthResponse {
    /**
     * Filled from the JSON key user_id.
     */
    @Json(name = "user_id")
    private String userId;



    public final String getUserId() {
        return this.userId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthResponse)) {
            return false;
        }
        AuthResponse authResponse = (AuthResponse) obj;
        if (!Intrinsics.areEqual((Object) this.userId, (Object) authResponse.userId)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String str = this.userId;
        if (str != null) {
            return str.hashCode();
        }
        // A null userId hashes to 0, which matches equals, where areEqual treats two null ids as
        // equal.
        return 0;
    }

    public String toString() {
        return "AuthResponse(userId=" + this.userId + ")";
    }
}
