/*
 * IterableSource over an array, an Iterable or an existing Iterator, chosen by kind. Kinds 0 and 1
 * yield a new iterator on each call. Any other kind returns the same Iterator every time, so it
 * can be walked only once.
 */
package collections;

import java.util.Iterator;

import app.coroutine.CollectionUtils;

import sequences.IterableSource;

public final class IterableWrapper implements IterableSource {
    public final Object source;
    public final int kind;

    public IterableWrapper(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return CollectionUtils.asIterable((Object[]) source);
            case 1:
                return ((Iterable) source).iterator();
            default:
                return (Iterator) source;
        }
    }
}
