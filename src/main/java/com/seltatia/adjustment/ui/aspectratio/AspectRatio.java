/*
 * Holds an immutable label and float ratio pair with value-based equality and hashing, so two
 * instances with the same label and value are interchangeable in sets and as map keys.
 */
package com.seltatia.adjustment.ui.aspectratio;

import kotlin.jvm.internal.Intrinsics;

public final class AspectRatio {

    private final String label;
    private final float value;

    public AspectRatio(String label, float value) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.value = value;
    }

    public final String getLabel() {
        return label;
    }

    public final float getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AspectRatio) {
                AspectRatio aspectRatio = (AspectRatio) other;

                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // matches Float.hashCode below, so equal objects always share a hash.
                if (Intrinsics.areEqual((Object) label, (Object) aspectRatio.label) && Float.compare(value, aspectRatio.value) == 0)
                    return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String label = this.label;
        return (label != null ? label.hashCode() : 0) * 31 + Float.hashCode(value);
    }

    /**
     * Returns the same field as getValue.
     */
    public final float getRawValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AspectRatio(label=" + label + ", value=" + value + ")";
    }

}
