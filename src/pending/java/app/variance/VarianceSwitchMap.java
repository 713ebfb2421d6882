/*
 * Builds a static int table sized to the number of Variance constants, storing 1, 2 and 3 in slots
 * 0 to 2.
 */
package app.variance;

import types.Variance;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$types$Variance;

    static {
        int[] is = new int[Variance.values().length];
        // A caught NoSuchFieldError leaves that slot at zero instead of failing class
        // initialization.
        try {
            Variance variance = Variance.INVARIANT;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            is[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$types$Variance = is;
    }

    public VarianceSwitchMap() {
    }
}
