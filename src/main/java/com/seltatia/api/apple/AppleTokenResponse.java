/*
 * Holds the three fields of a token response, and Moshi Json annotations map the keys status,
 * token and user_id onto them. Only token and userId have getters. status is read only by equals,
 * hashCode and toString, which treat all three fields together as the value of the object.
 */
package com.seltatia.api.apple;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class AppleTokenResponse {
    @Json(name = "status")
    private String status;
    @Json(name = "token")
    private String token;
    @Json(name = "user_id")
    private String userId;

    public final String getToken() {
        return this.token;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppleTokenResponse) {
                AppleTokenResponse appleTokenResponse = (AppleTokenResponse) other;
                // Intrinsics.areEqual treats two nulls as equal, so two instances with every field
                // null compare equal.
                if (Intrinsics.areEqual((Object) this.status, (Object) appleTokenResponse.status) && Intrinsics.areEqual((Object) this.userId, (Object) appleTokenResponse.userId) && Intrinsics.areEqual((Object) this.token, (Object) appleTokenResponse.token)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds status, userId and token in that order as ((s*31)+u)*31+t, where a null field
        // counts as 0, so all three null gives 0.
        String status = this.status;
        int i = 0;
        int hashCode = (status != null ? status.hashCode() : 0) * 31;
        String userId = this.userId;
        int hashCode2 = (hashCode + (userId != null ? userId.hashCode() : 0)) * 31;
        String token = this.token;
        if (token != null) {
            i = token.hashCode();
        }
        return hashCode2 + i;
    }

    public final String getUserId() {
        return this.userId;
    }

    @Override
    public String toString() {
        return "AppleTokenResponse(status=" + this.status + ", userId=" + this.userId + ", token=" + this.token + ")";
    }
}
