/*
 * Holds three nullable values as an immutable, serializable triple that compares by value, like
 * Pair2 with a third slot.
 */
package util.functional;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Triple implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Triple)) {
            return false;
        }
        Triple triple = (Triple) obj;
        // All three slots must match, and areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.first, triple.first) || !Intrinsics.areEqual(this.second, triple.second) || !Intrinsics.areEqual(this.third, triple.third)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object obj = this.first;
        int i = 0;
        int hashCode;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }
        int i2 = hashCode * 31;
        Object obj2 = this.second;
        int hashCode2;
        if (obj2 == null) {
            hashCode2 = 0;
        } else {
            hashCode2 = obj2.hashCode();
        }
        // The hash is (31·h1 + h2)·31 + h3, with null counted as 0; hashes 1, 2 and 3 give (31 +
        // 2)·31 + 3 = 1026.
        int i3 = (i2 + hashCode2) * 31;
        Object obj3 = this.third;
        if (obj3 != null) {
            i = obj3.hashCode();
        }
        return i3 + i;
    }

    @Override
    public final String toString() {
        return "(" + this.first + ", " + this.second + ", " + this.third + ')';
    }

    /**
     * The constructor types the second value as Serializable, but the field stores it as a plain
     * Object.
     */
    public Triple(Object obj, Serializable serializable, Object obj2) {
        this.first = obj;
        this.second = serializable;
        this.third = obj2;
    }
}
