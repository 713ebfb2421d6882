/*
 * Synchronized map from a string key to a progress fraction: a fraction is computed from a state
 * object and stored, reset to zero, or read back with zero for unknown keys.
 */
package com.google.android.play.core.assetpacks;

import java.util.HashMap;
import java.util.Map;

final class DlolI {
    private final Map<String, Double> DD0I1 = new HashMap<>();

    final synchronized double DD0I1(String str, QOQD0 state) {
        // Example: I1QD1 2 and QD10l 4 give 3 / 4 = 0.75; the division is floating point, so a
        // zero QD10l gives infinity rather than an exception.
        double d = (((oOI1I) state).I1QD1 + 1.0d) / ((oOI1I) state).QD10l;
        this.DD0I1.put(str, d);
        return d;
    }

    final synchronized void DD0I1(String str) {
        this.DD0I1.put(str, 0.0d);
    }

    final synchronized double oo1lD(String str) {
        Double d = this.DD0I1.get(str);
        if (d == null) {
            return 0.0d;
        }
        return d;
    }
}
