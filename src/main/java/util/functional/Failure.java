/*
 * Wraps a non-null Throwable as a serializable failure value; two failures are equal when their
 * exceptions are equal, and the hash and string come from the exception.
 */
package util.functional;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Failure) {
            return Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The constructor rejects null, so exception is never null here.
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }

    public Failure(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "exception");
        this.exception = th;
    }
}
