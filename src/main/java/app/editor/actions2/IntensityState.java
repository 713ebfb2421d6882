/*
 * Intensity-tool state holding a single float. Its value semantics rest on Float.hashCode and
 * Float.compare, so equal floats give equal states.
 */
package app.editor.actions2;

import app.coroutine.EditorState;

/**
 * Intensity tool state holding the alpha value.
 */
public final class IntensityState extends EditorState {
    /**
     * No range is enforced here.
     */
    public final float alphaValue;

    public IntensityState(float alphaValue) {
        this.alphaValue = alphaValue;
    }

    @Override
    public String toString() {
        return "Intensity(alphaValue=" + this.alphaValue + ")";
    }

    @Override
    public int hashCode() {
        return Float.hashCode(this.alphaValue);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntensityState)) {
            return false;
        }
        IntensityState intensityState = (IntensityState) other;
        // Float.compare makes NaN equal to itself and 0.0f different from -0.0f, which matches
        // Float.hashCode.
        return Float.compare(this.alphaValue, intensityState.alphaValue) == 0;
    }
}
