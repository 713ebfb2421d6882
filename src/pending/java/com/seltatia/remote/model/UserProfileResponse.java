/*
 * JSON response model whose only field is read from the "user" key through Moshi. It has no
 * setter, and equality and hashing depend only on that user.
 */
package com.seltatia.remote.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class UserProfileResponse {
    @Json(name = "user")
    private User user;

    public final User getUser() {
        return this.user;
    }

    @Override
    public String toString() {
        return "UserProfileResponse(user=" + this.user + ")";
    }

    @Override
    public int hashCode() {
        User user = this.user;
        // A null user hashes to 0, which matches equals, because equals treats two null users as
        // equal.
        return user != null ? user.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserProfileResponse) {
                if (!Intrinsics.areEqual(this.user, ((UserProfileResponse) obj).user)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }
}
