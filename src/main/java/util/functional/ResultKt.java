/*
 * Extracts the exception from a result value: a Failure yields its Throwable, and anything else,
 * including null, yields null.
 */
package util.functional;

import java.io.Serializable;

public abstract class ResultKt implements Serializable {
    public static final int DEFAULT_VALUE = 0;

    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }
}
