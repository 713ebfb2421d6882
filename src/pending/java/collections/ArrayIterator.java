/*
 * Read-only forward iterator with a cursor over either a ReadOnlyList or a plain object array; the
 * constructor used fixes which branch each method takes. position is the index of the next
 * element. ReadOnlyListIterator shares position and extends this class with backward moves. remove
 * always throws.
 */
package collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;

import kotlin.jvm.internal.Intrinsics;

// kind 0 iterates a ReadOnlyList, kind 1 an object array.
public class ArrayIterator implements Iterator, MappedMarker {
    public final Object source;
    public int position;
    public final int kind;

    public ArrayIterator(ReadOnlyList readOnlyList) {
        kind = 0;
        this.source = readOnlyList;
    }

    public final boolean hasNext() {
        switch (kind) {
            case 0:
                if (position < ((ReadOnlyList) source).getSize()) {
                    return true;
                }
                return false;
            default:
                // Example: with an array of length 3, position 3 gives false.
                if (position < ((Object[]) source).length) {
                    return true;
                }
                return false;
        }
    }

    public final Object next() {
        switch (kind) {
            // The list branch checks bounds first and throws NoSuchElementException before it
            // changes position.
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int i = position;
                position = i + 1;
                return ((ReadOnlyList) source).get(i);
            default:
                // The array branch lets the array's own index check detect the end instead of
                // testing first.
                try {
                    int i2 = position;
                    position = i2 + 1;
                    return ((Object[]) source)[i2];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the increment, so repeated failed calls leave position at the array
                    // length rather than drifting past it.
                    position--;
                    throw new NoSuchElementException(e.getMessage());
                }
        }
    }

    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public ArrayIterator(Object[] objArr) {
        kind = 1;
        Intrinsics.checkNotNullParameter(objArr, "array");
        this.source = objArr;
    }
}
