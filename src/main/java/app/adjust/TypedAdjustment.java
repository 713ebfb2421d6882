/*
 * Supplies concrete ranges, defaults and index for adjustments, chosen by an integer code through
 * four static lookups that feed the base constructor.
 */
package app.adjust;

import com.seltatia.editor.adjustment.AdjustmentType;

public final class TypedAdjustment extends Adjustment {
    /**
     * Each lookup switches on the same code. For example, 8 gives 0 to 1, index 0 and default 0,
     * while an unlisted code such as 0 gives -0.1 to 0.1, index -100 and default 0.
     */
    public TypedAdjustment(AdjustmentType type, int effectFactory) {
        super(type, minValue(effectFactory), maxValue(effectFactory), index(effectFactory), defaultValue(effectFactory));
    }

    /**
     * Neither the code nor the extra int is read. Every instance built here spans -1 to 1, with
     * index -100 and default 0.
     */
    public TypedAdjustment(AdjustmentType type, int effectFactory, int binary) {
        super(type, -1.0f, 1.0f, -100, 0.0f);
    }

    private static float minValue(int effectFactory) {
        float minValue;
        switch (effectFactory) {
            case 3: // gamma
                return 0.5f;
            case 12: // vignette
                return 0.7f;
            case 8: // sharpness
                minValue = 0.0f;
                break;
            case 5: // hue
                minValue = 0.0f;
                break;
            default:
                minValue = -0.1f;
                break;
        }
        return minValue;
    }

    private static float maxValue(int effectFactory) {
        float maxValue;
        switch (effectFactory) {
            case 3: // gamma
                return 1.5f;
            case 12: // vignette
                return 1.3f;
            case 5: // hue
                maxValue = 360f;
                break;
            case 8: // sharpness
                maxValue = 1.0f;
                break;
            default:
                maxValue = 0.1f;
                break;
        }
        return maxValue;
    }

    /**
     * Only code 8 gets index 0; every other code gets -100.
     */
    private static int index(int effectFactory) {
        int index;
        switch (effectFactory) {
            case 8:
                index = 0;
                return index;
            default:
                index = -100;
                return index;
        }
    }

    private static float defaultValue(int effectFactory) {
        float defaultValue;
        switch (effectFactory) {
            case 3: // gamma
                return 1.0f;
            case 12: // vignette
                return 1.0f;
            case 5: // hue
                defaultValue = 180f;
                break;
            // Code 8 falls through to the default branch, so it shares default 0 with unlisted
            // codes.
            case 8: // sharpness
            default:
                defaultValue = 0.0f;
                break;
        }
        return defaultValue;
    }
}
