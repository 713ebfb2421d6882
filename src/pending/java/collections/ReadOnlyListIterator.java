/*
 * Two-way iterator over a ReadOnlyList that reuses ArrayIterator's cursor. position is the next
 * index: next moves it up, previous moves it down, and every mutator throws.
 */
package collections;

import java.util.ListIterator;
import java.util.NoSuchElementException;

import app.network.FaqNavigator;

public final class ReadOnlyListIterator extends ArrayIterator implements ListIterator {
    public final ReadOnlyList list;

    public ReadOnlyListIterator(ReadOnlyList readOnlyList, int i) {
        super(readOnlyList);
        this.list = readOnlyList;
        // The start index is passed to FaqNavigator.checkPositionIndex with the list size before
        // it becomes the cursor.
        FaqNavigator.checkPositionIndex(i, readOnlyList.getSize());
        this.position = i;
    }

    public final void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public final boolean hasPrevious() {
        if (this.position > 0) {
            return true;
        }
        return false;
    }

    public final int nextIndex() {
        return this.position;
    }

    public final Object previous() {
        if (hasPrevious()) {
            // Decrements first, then reads. Example: at position 2, previous returns the element
            // at index 1 and leaves position at 1, which nextIndex then reports.
            int i = this.position - 1;
            this.position = i;
            return this.list.get(i);
        }
        throw new NoSuchElementException();
    }

    public final int previousIndex() {
        return this.position - 1;
    }

    public final void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
