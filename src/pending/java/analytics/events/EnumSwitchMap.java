/*
 * Maps enum ordinals to case numbers: ordinal 0 gives 1, ordinal 2 gives 2, and any other entry
 * stays 0.
 */
package analytics.events;

import layout.solver.EnumValues;

public abstract class EnumSwitchMap
{
    public static final int[] switchMap;
    
    static {
        final int[] map = new int[EnumValues.values(3).length];
        try {
            map[0] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            map[2] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        switchMap = map;
    }
}
