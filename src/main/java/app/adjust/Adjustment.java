/*
 * Holds one editable adjustment: its type, allowed range, starting default and current value, with
 * subclasses choosing the range and default through this constructor.
 */
package app.adjust;

import com.seltatia.editor.adjustment.AdjustmentType;

public abstract class Adjustment {
    public final float minValue;
    public final float maxValue;
    public final float defaultValue;
    public float value;
    public final AdjustmentType type;
    public final int steps;
    public final int index;

    public Adjustment(AdjustmentType type, float minValue, float maxValue, int index, float defaultValue) {
        this.type = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.index = index;
        // steps is fixed at 100 here and no constructor argument changes it.
        this.steps = 100;
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }
}
