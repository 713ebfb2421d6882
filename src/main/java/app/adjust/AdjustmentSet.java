/*
 * Keeps at most one Adjustment per AdjustmentType in a set. Each one is created lazily the first
 * time it is asked for and reused afterwards, so all callers of one set edit the same instance.
 * getAdjustments fills and reads the map. reset walks only the entries already created. equals
 * compares current values type by type.
 */
package app.adjust;

import com.seltatia.editor.adjustment.AdjustmentType;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class AdjustmentSet {

    /**
     * Maps each type to its single instance. Entries appear only through getAdjustments, and an
     * existing non-null entry is never replaced.
     */
    public final HashMap<AdjustmentType, Adjustment> adjustments = new HashMap<AdjustmentType, Adjustment>();

    /**
     * Returns one adjustment per argument, in argument order. A repeated type yields the same
     * instance twice, and no arguments give an empty list.
     */
    public ArrayList<Adjustment> getAdjustments(AdjustmentType... types) {
        ArrayList<Adjustment> adjustments = new ArrayList<>();
        for (AdjustmentType type : types) {
            Intrinsics.checkNotNullParameter(type, "type");
            Adjustment adjustment = this.adjustments.get(type);
            if (adjustment == null) {
                // On the first request for a type, this picks the TypedAdjustment constructor. The
                // two-argument form takes its range from the number, e.g. HUE with 5 gives 0 to
                // 360 starting at 180. The three-argument form gives every type -1 to 1 starting
                // at 0.
                switch (type) {
                    case SHARPNESS:
                        adjustment = new TypedAdjustment(AdjustmentType.SHARPNESS, 8);
                        break;
                    case EXPOSURE:
                        adjustment = new TypedAdjustment(AdjustmentType.EXPOSURE, 2, 0);
                        break;
                    case BRIGHTNESS:
                        adjustment = new TypedAdjustment(AdjustmentType.BRIGHTNESS, 0);
                        break;
                    case CONTRAST:
                        adjustment = new TypedAdjustment(AdjustmentType.CONTRAST, 1, 0);
                        break;
                    case HIGHLIGHT:
                        adjustment = new TypedAdjustment(AdjustmentType.HIGHLIGHT, 4, 0);
                        break;
                    case SHADOWS:
                        adjustment = new TypedAdjustment(AdjustmentType.SHADOWS, 7, 0);
                        break;
                    case SATURATION:
                        adjustment = new TypedAdjustment(AdjustmentType.SATURATION, 6, 0);
                        break;
                    case VIBRANCE:
                        adjustment = new TypedAdjustment(AdjustmentType.VIBRANCE, 11, 0);
                        break;
                    case TEMPERATURE:
                        adjustment = new TypedAdjustment(AdjustmentType.TEMPERATURE, 9, 0);
                        break;
                    case TINT:
                        adjustment = new TypedAdjustment(AdjustmentType.TINT, 10, 0);
                        break;
                    case VIGNETTE:
                        adjustment = new TypedAdjustment(AdjustmentType.VIGNETTE, 12);
                        break;
                    case HUE:
                        adjustment = new TypedAdjustment(AdjustmentType.HUE, 5);
                        break;
                    case GAMMA:
                        adjustment = new TypedAdjustment(AdjustmentType.GAMMA, 3);
                        break;
                }
                this.adjustments.put(type, adjustment);
            }
            adjustments.add(adjustment);
        }
        return adjustments;
    }

    public void reset() {
        // Copying the keys into an array first means only adjustments that already exist are reset
        // and none are created. Each value goes back to its default.
        for (Adjustment adjustment : getAdjustments(adjustments.keySet().toArray(new AdjustmentType[0]))) {
            adjustment.value = adjustment.defaultValue;
        }
    }

    @Override
    public boolean equals(Object other) {
        // Only this set's keys are visited, and values are compared with float !=. So entries that
        // exist only in the other set do not affect the result.
        if (other instanceof AdjustmentSet) {
            AdjustmentSet adjustmentSet = (AdjustmentSet) other;
            for (AdjustmentType type : adjustments.keySet()) {
                Adjustment adjustment = adjustmentSet.adjustments.get(type);
                Adjustment adjustment2 = this.adjustments.get(type);
                if (adjustment != null && adjustment2 == null) {
                    return false;
                }
                if (adjustment == null && adjustment2 != null) {
                    return false;
                }
                if (adjustment != null && adjustment2 != null && adjustment.value != adjustment2.value) {
                    return false;
                }
            }
            return true;
        }
        // Any other object, null included, falls back to Object identity, which is false here.
        return super.equals(other);
    }
}
