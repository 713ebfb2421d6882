/*
 * Mutable list base that routes size() to getSize and remove(int) to removeAt, so subclasses such
 * as ReversedList implement those two methods instead.
 */
package collections;

import java.util.AbstractList;
import java.util.List;

import markers.MutableListMarker;

public abstract class SizedList extends AbstractList implements List, MutableListMarker {
    public abstract int getSize();

    public abstract Object removeAt(int i);

    public final Object remove(int i) {
        return removeAt(i);
    }

    public final int size() {
        return getSize();
    }
}
