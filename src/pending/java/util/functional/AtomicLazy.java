/*
 * Computes a value lazily without locks. Several threads may run the initializer at once, but
 * compare-and-set stores only the first result, and every caller then returns that stored value.
 * When serialized, it writes an InitializedLazy holding the computed value.
 */
package util.functional;

import callbacks.AnimationEndCallback;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicLazy implements Lazy, Serializable {
    // Looks the value field up by its name "h".
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(AtomicLazy.class, Object.class, "h");
    /**
     * UninitializedMarker means no value yet; any other content, null included, is the final
     * value.
     */
    public volatile Object h = UninitializedMarker.INSTANCE;
    public volatile AnimationEndCallback initializer;

    @Override // util.functional.Lazy
    public final Object getValue() {
        Object obj = this.h;
        UninitializedMarker uninitializedMarker = UninitializedMarker.INSTANCE;
        if (obj != uninitializedMarker) {
            return obj;
        }
        AnimationEndCallback animationEndCallback = this.initializer;
        // A null initializer means another thread already stored a value and cleared it, so the
        // field is read instead.
        if (animationEndCallback != null) {
            Object newValue = animationEndCallback.invoke();
            do {
                if (VALUE_UPDATER.compareAndSet(this, uninitializedMarker, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while (VALUE_UPDATER.get(this) == uninitializedMarker);
        }
        return this.h;
    }

    @Override
    public final String toString() {
        if (this.h != UninitializedMarker.INSTANCE) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    private final Object writeReplace() {
        return new InitializedLazy(getValue());
    }
}
