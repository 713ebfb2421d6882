/*
 * Equality, hashing and toString all delegate to the single ids list, so two instances match only
 * when their lists match element by element and in order.
 */
package com.seltatia.api.sync;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Wraps the id list sent by LibrarySyncApi.pushStyles. ids goes through Intrinsics.checkNotNullParameter on
 * construction.
 */
public final class SyncStylesDTO {
    @Json(name = "ids")
    private final List<String> ids;

    public SyncStylesDTO(List<String> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        this.ids = ids;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SyncStylesDTO) {
                if (Intrinsics.areEqual(this.ids, ((SyncStylesDTO) other).ids)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Returns the list's own hash, and the constructor stores the list it was given, so
        // changing that list afterwards changes this object's hash too.
        List<String> list = this.ids;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        return "SyncStylesDTO(ids=" + this.ids + ")";
    }
}
