/*
 * Both getValue and hashCode throw a NullPointerException on every call.
 */
package com.seltatia.api.token;

public final class AuthToken {

    public final String getValue() {
        throw null;
    }

    public int hashCode() {
        throw null;
    }
}
