/*
 * Mutable list view that shows a backing list in reverse order. Each indexed call maps its index
 * through ListUtils before delegating: element positions use reverseElementIndex, and insertion
 * points in add use reversePositionIndex. size and clear pass straight through to the held list.
 */
package collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ReversedList extends SizedList {

    public final List list;

    public ReversedList(ArrayList arrayList) {
        // The ArrayList is held rather than copied, so edits made on either side show in the
        // other.
        this.list = arrayList;
    }

    public final void add(int i, Object obj) {
        this.list.add(ListUtils.reversePositionIndex(i, this), obj);
    }

    public final void clear() {
        this.list.clear();
    }

    public final int getSize() {
        return this.list.size();
    }

    public final Object removeAt(int i) {
        return this.list.remove(ListUtils.reverseElementIndex(i, this));
    }

    public final Object get(int i) {
        return this.list.get(ListUtils.reverseElementIndex(i, this));
    }

    public final Iterator iterator() {
        return new ReversedListIterator(this, 0);
    }

    public final ListIterator listIterator() {
        return new ReversedListIterator(this, 0);
    }

    public final ListIterator listIterator(int i) {
        return new ReversedListIterator(this, i);
    }

    public final Object set(int i, Object obj) {
        return this.list.set(ListUtils.reverseElementIndex(i, this), obj);
    }
}
