/*
 * Computes a value lazily with no synchronization, so concurrent first calls can each run the
 * initializer and overwrite value.
 */
package util.functional;

import kotlin.jvm.internal.Intrinsics;

import callbacks.AnimationEndCallback;

import java.io.Serializable;

public final class UnsafeLazy implements Lazy, Serializable {
    public AnimationEndCallback initializer;
    public Object value = UninitializedMarker.INSTANCE;

    @Override // util.functional.Lazy
    public final Object getValue() {
        if (this.value == UninitializedMarker.INSTANCE) {
            AnimationEndCallback animationEndCallback = this.initializer;
            Intrinsics.checkNotNull(animationEndCallback);
            // If invoke throws, value stays the marker and the initializer is kept, so the next
            // call tries again.
            this.value = animationEndCallback.invoke();
            this.initializer = null;
        }
        return this.value;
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
