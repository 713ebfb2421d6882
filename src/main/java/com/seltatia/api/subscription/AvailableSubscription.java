/*
 * Carries one product id read from JSON, with equality and hashing based only on that id.
 */
package com.seltatia.api.subscription;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.Json;

public final class AvailableSubscription {
    /**
     * Filled from the JSON key product_id; the class itself never assigns it, so it may be null.
     */
    @Json(name = "product_id")
    private String productId;

    public final String getProductId() {
        return this.productId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AvailableSubscription) {
                AvailableSubscription availableSubscription = (AvailableSubscription) obj;
                if (Intrinsics.areEqual((Object) this.productId, (Object) availableSubscription.productId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * A null id hashes to 0, which is consistent with equals treating two null ids as equal.
     */
    @Override
    public int hashCode() {
        String str = this.productId;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "AvailableSubscriptionJson(productId=" + this.productId + ")";
    }
}
