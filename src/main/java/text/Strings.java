/*
 * Static, stateless helpers that append values to builders and lower-case strings under Kotlin's
 * null-check intrinsics. The private constructor keeps the class from being instantiated.
 */
package text;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/** Shared string and null-check steps, called from many small classes. */
public final class Strings {
    private Strings() {
    }

    public static void checkInstance(Object obj) {
        Objects.requireNonNull(obj);
    }

    public static String appendToString(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static StringBuilder builderOf(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * The check applies to locale under localeName, but the lower-casing uses target. The result
     * is then checked under expression, and a null value throws from toLowerCase.
     */
    public static String lowercase(Locale locale, String localeName, String value, Locale target, String expression) {
        Intrinsics.checkNotNullExpressionValue(locale, localeName);
        String result = value.toLowerCase(target);
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }
}
