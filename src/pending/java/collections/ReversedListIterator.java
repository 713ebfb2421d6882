/*
 * ListIterator for ReversedList, built on a backing-list iterator opened at the mapped start
 * position. Each forward move is a backward move on the backing iterator, and each backward move
 * is a forward one. Indexes are reported in reversed terms by subtracting the backing index from
 * the view's last index.
 */
package collections;

import java.util.ListIterator;

import markers.MappedMarker;

import coroutine.ListHelper;

// Walks the backing list's iterator backwards so the list reads in reverse order.
public final class ReversedListIterator implements ListIterator, MappedMarker {
    public final ListIterator iterator;
    public final ReversedList list;

    public ReversedListIterator(ReversedList reversedList, int i) {
        this.list = reversedList;
        this.iterator = reversedList.list.listIterator(ListUtils.reversePositionIndex(i, reversedList));
    }

    public final void add(Object obj) {
        ListIterator listIterator = this.iterator;
        listIterator.add(obj);
        // Backing add leaves the cursor after the new element. Stepping back puts it before that
        // element, so the next call to next, which is a backing previous, returns the element
        // before it, as the ListIterator rule for add requires.
        listIterator.previous();
    }

    public final boolean hasNext() {
        return this.iterator.hasPrevious();
    }

    public final boolean hasPrevious() {
        return this.iterator.hasNext();
    }

    public final Object next() {
        return this.iterator.previous();
    }

    public final int nextIndex() {
        return ListHelper.lastIndex(this.list) - this.iterator.previousIndex();
    }

    public final Object previous() {
        return this.iterator.next();
    }

    public final int previousIndex() {
        return ListHelper.lastIndex(this.list) - this.iterator.nextIndex();
    }

    public final void remove() {
        this.iterator.remove();
    }

    public final void set(Object obj) {
        this.iterator.set(obj);
    }
}
