/*
 * ListIterator over positions 0 to size, with the cursor held in index and elements fetched
 * through the subclass's getItem. next reads the item at the cursor and then advances, while
 * previous steps back first and then reads, so next followed by previous returns the same element
 * twice; e.g. with size 3 and index 0, next reads 0 and leaves index 1, then previous reads 0
 * again.
 */
package app.media;

import helpers.SubscriptionUtils;
import iterators.BaseListIterator;

import java.util.NoSuchElementException;

public abstract class IndexedIterator extends BaseListIterator {
    public int index;
    public final int size;

    public IndexedIterator(int i, int i2) {
        super(3);
        // A start equal to size is allowed and places the cursor past the last element; e.g. size
        // 3 accepts starts 0 to 3 and rejects 4 or -1.
        if (i2 < 0 || i2 > i) {
            throw new IndexOutOfBoundsException(SubscriptionUtils.badPositionIndex("index", i2, i));
        }
        this.size = i;
        this.index = i2;
    }

    public abstract Object getItem(int i);

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return getItem(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.index;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return getItem(i);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Gives -1 at the start, as the ListIterator contract expects.
        return this.index - 1;
    }
}
