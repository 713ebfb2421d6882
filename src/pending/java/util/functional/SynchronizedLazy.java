/*
 * Computes a value lazily exactly once, using double-checked locking on the instance itself. The
 * volatile read lets later calls skip the lock. The first caller that finds the marker runs the
 * initializer under the lock, stores the result and drops the initializer reference.
 */
package util.functional;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class SynchronizedLazy implements Lazy, Serializable {
    public Function0 initializer;
    public final Object lock;
    public volatile Object value;

    public SynchronizedLazy(Function0 animationEndCallback) {
        Intrinsics.checkNotNullParameter(animationEndCallback, "initializer");
        this.initializer = animationEndCallback;
        this.value = UninitializedMarker.INSTANCE;
        this.lock = this;
    }

    @Override // util.functional.Lazy
    public final Object getValue() {
        Object obj = this.value;
        UninitializedMarker uninitializedMarker = UninitializedMarker.INSTANCE;
        if (obj != uninitializedMarker) {
            return obj;
        }
        Object obj2 = this.lock;
        synchronized (obj2) {
            // Read again under the lock, since another thread may have finished between the first
            // check and getting the lock.
            obj = this.value;
            if (obj == uninitializedMarker) {
                Function0 animationEndCallback = this.initializer;
                // Not null here: the initializer is cleared only after value has been set.
                Intrinsics.checkNotNull(animationEndCallback);
                Object invoke = animationEndCallback.invoke();
                // If invoke throws, value stays the marker and the initializer is kept, so the
                // next call tries again.
                this.value = invoke;
                this.initializer = null;
                obj = invoke;
            }
        }
        return obj;
    }

    @Override
    public final String toString() {
        if (this.value != UninitializedMarker.INSTANCE) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    /**
     * Forces initialization, then serializes as an InitializedLazy.
     */
    private final Object writeReplace() {
        return new InitializedLazy(getValue());
    }
}
