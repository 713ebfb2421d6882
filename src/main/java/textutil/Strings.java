/*
 * Static, stateless helpers for null checks, concatenation and locale-aware lower-casing, and
 * several differ only in name. The builder-taking methods append to the caller's StringBuilder and
 * return its whole content, so that builder keeps the appended text.
 */
package textutil;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/** Shared string and null-check steps, called from many small classes. */
public final class Strings {
    private Strings() {
    }

    public static void requireNonNull(Object obj) {
        Objects.requireNonNull(obj);
    }

    public static void checkNotNull(Object obj) {
        Objects.requireNonNull(obj);
    }

    /**
     * Joins the four values by string concatenation; for example, ("a", 1, "b", 2) gives "a1b2".
     */
    public static String concat(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static StringBuilder concatAll(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String concat(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String append(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String finish(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    /** Builds {@code text} in a builder of the given capacity; the result is checked non-null under {@code expression}. */
    public static String build(int capacity, String text, String expression) {
        // The capacity only sizes the builder's first buffer, so the result always equals text. A
        // negative capacity throws NegativeArraySizeException.
        String result = new StringBuilder(capacity).append(text).toString();
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    public static String toLowerCase(Locale locale, String localeName, String value, Locale target, String expression) {
        Intrinsics.checkNotNullExpressionValue(locale, localeName);
        String result = value.toLowerCase(target);
        Intrinsics.checkNotNullExpressionValue(result, expression);
        return result;
    }

    public static String toLowerCaseChecked(Locale locale, String localeName, String value, Locale target, String expression) {
        // Delegates to toLowerCase unchanged, so both run the same checks and give the same
        // result.
        return toLowerCase(locale, localeName, value, target, expression);
    }
}
