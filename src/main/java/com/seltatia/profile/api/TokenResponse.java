/*
 * Holds the token from a JSON response, mapped from the "token" key. equals, hashCode and toString
 * all compare or show just that one field.
 */
package com.seltatia.profile.api;

import kotlin.jvm.internal.Intrinsics;

public final class TokenResponse {
    @com.squareup.moshi.Json(name = "token")
    private String token;

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TokenResponse) && Intrinsics.areEqual((Object) this.token, (Object) ((TokenResponse) obj).token);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null token hashes to 0, which keeps it consistent with equals treating two null tokens
        // as equal.
        String str = this.token;
        if (str != null) {
            return str.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "TokenResponse(token=" + this.token + ")";
    }
}
