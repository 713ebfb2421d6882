/*
 * Read-only window over another ReadOnlyList, stored as a start offset and a length; each get
 * reads through to the parent.
 */
package collections;

import java.util.RandomAccess;

import app.network.FaqNavigator;

import textutil.Strings;

import kotlin.jvm.internal.Intrinsics;

public final class SubList extends ReadOnlyList implements RandomAccess {
    public final int fromIndex;
    public final ReadOnlyList list;
    public final int size;

    public SubList(ReadOnlyList readOnlyList, int i, int i2) {
        Intrinsics.checkNotNullParameter(readOnlyList, "list");
        this.list = readOnlyList;
        this.fromIndex = i;
        // The range is checked against the parent's size before the length is fixed; for example,
        // from 2 to 5 gives size 3.
        FaqNavigator.checkRangeBounds(i, i2, readOnlyList.getSize());
        this.size = i2 - i;
    }

    public final int getSize() {
        return this.size;
    }

    public final Object get(int i) {
        int i2 = this.size;
        // Bounds are checked against the window, not the parent. With fromIndex 2 and size 3,
        // get(0) reads parent index 2 and get(3) throws.
        if (i < 0 || i >= i2) {
            throw new IndexOutOfBoundsException(Strings.concat("index: ", i, ", size: ", i2));
        }
        return this.list.get(this.fromIndex + i);
    }
}
