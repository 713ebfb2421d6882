/*
 * Each iterator() call asks the source for a new iterator, so the adapter can be iterated more
 * than once if the source supports it.
 */
package collections;

import java.util.Iterator;

import functions.AnimationEndCallback;

import app.lambdas.FunctionReference;

import app.coroutine.CollectionUtils;

import sequences.IterableSource;

import markers.MappedMarker;

// kind 0 wraps an array, kind 1 an iterator factory, any other kind an IterableSource.
public final class IterableAdapter implements Iterable, MappedMarker {
    public final Object source;
    public final int kind;

    public IterableAdapter(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return CollectionUtils.asIterable((Object[]) source);
            case 1:
                // The factory runs on every iterator() call, and its result is wrapped in an
                // IteratorAdapter.
                return new IteratorAdapter((Iterator)((AnimationEndCallback) source).invoke());
            default:
                return ((IterableSource) source).iterator();
        }
    }

    public IterableAdapter(FunctionReference functionReference) {
        // A FunctionReference source always takes the factory branch.
        kind = 1;
        this.source = functionReference;
    }
}
