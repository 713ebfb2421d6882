/*
 * Wraps one element in an immutable one-element Set from Collections.singleton and checks through
 * Kotlin's intrinsics that the result is non-null before returning it.
 */
package lO0o1.O0lQD;

import java.util.Collections;
import java.util.Set;

class DOool {

    public static final <T> Set<T> IQlll(T element) {
        Set set = Collections.singleton(element);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(set, "java.util.Collections.singleton(element)");
        return (Set)set;
    }
}
