/*
 * Holds a JSON-mapped snapshot of a background replacement: an image path plus translation, scale
 * and rotation angle, with keys set through Moshi @Json annotations. toModel turns it back into a
 * BackgroundReplacement by resolving the path into a BackgroundImage. equals, hashCode and
 * toString give value semantics over all five fields.
 */
package com.seltatia.editor.adjustment;

import com.seltatia.background.BackgroundImage;
import com.seltatia.editor.model.BackgroundReplacement;
import com.squareup.moshi.Json;

import kotlin.jvm.internal.Intrinsics;

import unnamed.FloatHashCode;

public final class BackgroundReplacementState {
    /**
     * Each JSON key equals its field name, so renaming a field leaves the stored format unchanged.
     */
    @Json(name = "angle")
    private final float angle;
    @Json(name = "imagePath")
    private final String imagePath;
    @Json(name = "scale")
    private final float scale;
    @Json(name = "translationX")
    private final float translationX;
    @Json(name = "translationY")
    private final float translationY;

    public BackgroundReplacementState(String imagePath, float translationX, float translationY, float scale, float angle) {
        // A null path throws before any field is set.
        Intrinsics.checkParameterIsNotNull(imagePath, "imagePath");
        this.imagePath = imagePath;
        this.translationX = translationX;
        this.translationY = translationY;
        this.scale = scale;
        this.angle = angle;
    }

    public final BackgroundReplacement toModel() {
        // The path is resolved on every call, so each call builds a new model; the four numbers
        // pass through unchanged.
        return new BackgroundReplacement(BackgroundImage.Companion.fromPath(this.imagePath), this.translationX, this.translationY, this.scale, this.angle);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof BackgroundReplacementState) {
                BackgroundReplacementState backgroundReplacementState = (BackgroundReplacementState) other;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, so
                // states with translationX 0.0f and -0.0f are unequal.
                if (!(Intrinsics.areEqual((Object) this.imagePath, (Object) backgroundReplacementState.imagePath) && Float.compare(this.translationX, backgroundReplacementState.translationX) == 0 && Float.compare(this.translationY, backgroundReplacementState.translationY) == 0 && Float.compare(this.scale, backgroundReplacementState.scale) == 0 && Float.compare(this.angle, backgroundReplacementState.angle) == 0)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.imagePath;
        // Folds the same five fields that equals compares, in the same order, multiplying by 31
        // between steps.
        return ((((((((0 + (str != null ? str.hashCode() : 0)) * 31) + FloatHashCode.hashCode(this.translationX)) * 31) + FloatHashCode.hashCode(this.translationY)) * 31) + FloatHashCode.hashCode(this.scale)) * 31) + FloatHashCode.hashCode(this.angle);
    }

    @Override
    public String toString() {
        return "BackgroundReplacementState(imagePath=" + this.imagePath + ", translationX=" + this.translationX + ", translationY=" + this.translationY + ", scale=" + this.scale + ", angle=" + this.angle + ")";
    }
}
