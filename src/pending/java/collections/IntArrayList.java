/*
 * Read-only List view of an int array that boxes each value in get. Lookups accept only Integer
 * arguments, so any other type, including a Long with the same number, is reported as absent.
 * contains, indexOf and lastIndexOf scan the array linearly.
 */
package collections;

import java.util.RandomAccess;

import kotlin.jvm.internal.Intrinsics;

public final class IntArrayList extends ReadOnlyList implements RandomAccess {
    public final int[] values;

    public IntArrayList(int[] iArr) {
        // The array is held by reference, so later writes to it show through this list.
        this.values = iArr;
    }

    public final boolean contains(Object obj) {
        if (!(obj instanceof Integer)) {
            return false;
        }
        // Example: for values [5, 7, 5], contains(7) stops at index 1 and returns true;
        // contains(9) runs past the end and returns false.
        int intValue = ((Number) obj).intValue();
        int[] iArr = this.values;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        int length = iArr.length;
        int i = 0;
        while (true) {
            if (i < length) {
                if (intValue == iArr[i]) {
                    if (i >= 0) {
                        return true;
                    }
                    return false;
                }
                i++;
            } else {
                return false;
            }
        }
    }

    public final int getSize() {
        return this.values.length;
    }

    /**
     * An index outside the array throws ArrayIndexOutOfBoundsException from the array access
     * itself.
     */
    public final Object get(int i) {
        return Integer.valueOf(this.values[i]);
    }

    public final int indexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        // Returns the first match; for [5, 7, 5], indexOf(5) is 0.
        int intValue = ((Number) obj).intValue();
        int[] iArr = this.values;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        int length = iArr.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                i = -1;
                break;
            } else if (intValue == iArr[i]) {
                break;
            } else {
                i++;
            }
        }
        return i;
    }

    public final boolean isEmpty() {
        if (this.values.length != 0) {
            return false;
        }
        return true;
    }

    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) obj).intValue();
        int[] iArr = this.values;
        Intrinsics.checkNotNullParameter(iArr, "<this>");
        // Starts at the last index and walks down. For [5, 7, 5], lastIndexOf(5) returns 2 at
        // once. An empty array returns -1 before any read.
        int length = iArr.length - 1;
        if (length < 0) {
            return -1;
        }
        while (true) {
            int i = length - 1;
            if (intValue == iArr[length]) {
                return length;
            }
            if (i < 0) {
                return -1;
            }
            length = i;
        }
    }
}
