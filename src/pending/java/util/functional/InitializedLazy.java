/*
 * Lazy whose value is fixed at construction. AtomicLazy, SynchronizedLazy and UnsafeLazy write it
 * in their place when serialized.
 */
package util.functional;

import java.io.Serializable;

public final class InitializedLazy implements Lazy, Serializable {
    public final Object value;

    public InitializedLazy(Object value) {
        this.value = value;
    }

    @Override // util.functional.Lazy
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
