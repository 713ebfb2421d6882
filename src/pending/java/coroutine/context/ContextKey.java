/*
 * A key derived from a base key, which keeps the safe-cast callback it is given.
 */
package coroutine.context;

import app.coroutines.TypeFilter;

import functions.Callback;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextKey implements CoroutineKey {
    public final Callback safeCast;
    public final CoroutineKey topmostKey;

    public ContextKey(CoroutineKey baseKey, TypeFilter safeCast) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.safeCast = safeCast;
        // This flattens chains: a ContextKey built on another ContextKey takes that key's
        // topmostKey, so C built on B built on K records K.
        this.topmostKey = baseKey instanceof ContextKey ? ((ContextKey) baseKey).topmostKey : baseKey;
    }
}
