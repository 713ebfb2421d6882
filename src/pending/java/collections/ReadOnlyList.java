/*
 * Base for immutable lists. Each mutator declared here throws UnsupportedOperationException.
 * iterator returns an ArrayIterator that reads through getSize and get, listIterator returns a
 * ReadOnlyListIterator, and subList returns a SubList view over this list.
 */
package collections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReadOnlyList extends ReadOnlyCollection implements List {
    public final void add(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean addAll(int i, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection collection = (Collection) obj;
        Intrinsics.checkNotNullParameter(collection, "other");
        // Lists of different sizes are unequal without any walk. With equal sizes, elements are
        // compared pairwise in order with null-safe equality, so this list equals any List that
        // holds the same elements in the same order.
        if (size() == collection.size()) {
            Iterator it = collection.iterator();
            Iterator it2 = iterator();
            while (true) {
                if (!it2.hasNext()) {
                    z = true;
                    break;
                } else if (!Intrinsics.areEqual(it2.next(), it.next())) {
                    z = false;
                    break;
                }
            }
            if (z) {
                return true;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        Iterator it = iterator();
        // Follows the List hash rule: start at 1, then for each element multiply by 31 and add its
        // hash, using 0 for null. Example: [1, 2] gives 1*31+1 = 32, then 32*31+2 = 994.
        int i = 1;
        while (it.hasNext()) {
            Object next = it.next();
            int i2;
            if (next != null) {
                i2 = next.hashCode();
            } else {
                i2 = 0;
            }
            i = (i * 31) + i2;
        }
        return i;
    }

    /**
     * Overridable linear search; IntArrayList replaces it with a scan of its array.
     */
    public int indexOf(Object obj) {
        int i = 0;
        for (Object element : this) {
            if (Intrinsics.areEqual(element, obj)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final Iterator iterator() {
        return new ArrayIterator(this);
    }

    public int lastIndexOf(Object obj) {
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (Intrinsics.areEqual(listIterator.previous(), obj)) {
                // previous has just moved the cursor onto the match, so nextIndex is the match's
                // index. Example: in a three-element list with a match at index 1, the walk reads
                // index 2, then index 1, and returns 1.
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    public final ListIterator listIterator(int i) {
        return new ReadOnlyListIterator(this, i);
    }

    public final Object remove(int i) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final Object set(int i, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final List subList(int i, int i2) {
        // The sublist reads through to this list; its bounds are checked in SubList's constructor.
        return new SubList(this, i, i2);
    }
}
