package com.google.android.gms.internal.firebase_perf;

import java.util.Collections;
import java.util.Map;

/** Shared small steps of hash codes, one-entry maps and string joins. */
public final class F_2 {
    private F_2() {
    }

    /** One step of a data-class hash: {@code (hash + value's hash) * multiplier}. */
    public static int y(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** A map holding only key to value. */
    public static <K, V> Map<K, V> p(K key, V value) {
        return Collections.singletonMap(key, value);
    }

    public static String j(String prefix, int value) {
        return prefix + value;
    }

    public static String l(String a, String b, String c) {
        return a + b + c;
    }
}
