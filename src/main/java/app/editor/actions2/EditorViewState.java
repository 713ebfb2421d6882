/*
 * Immutable snapshot of what the editor screen shows: the GL texture, a bind percentage, an
 * optional background bitmap, whether style progress is visible, and the active tool state.
 * Equality covers all five fields, so snapshots built from identical inputs compare equal.
 */
package app.editor.actions2;

import android.graphics.Bitmap;

import app.coroutine.EditorState;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.seltatia.editor.pipeline.GlTexture;

/**
 * Wrapper for view representation of EditorState
 */
public final class EditorViewState {

    public final GlTexture image;
    /**
     * Stored as given; no range is enforced here.
     */
    public final float imageBindPercent;
    public final Bitmap backgroundImage;
    public final boolean isStyleProgressVisible;
    public final EditorState tool;

    public EditorViewState(GlTexture image, float imageBindPercent, Bitmap backgroundImage, boolean isStyleProgressVisible, EditorState tool) {
        // Only image is null-checked; the background bitmap and the tool are stored unchecked.
        Intrinsics.checkNotNullParameter(image, "image");
        this.image = image;
        this.imageBindPercent = imageBindPercent;
        this.backgroundImage = backgroundImage;
        this.isStyleProgressVisible = isStyleProgressVisible;
        this.tool = tool;
    }

    @Override
    public String toString() {
        // trimIndent removes the common leading whitespace and the blank first and last lines,
        // leaving a multi-line block that begins with [VIEW STATE] {.
        return kotlin.text.StringsKt.trimIndent("\n            [VIEW STATE] {\n                image: " +
                this.image + ",\n                imageBindPercent: " + this.imageBindPercent +
                ",\n                backgroundImage: " + this.backgroundImage +
                ",\n                isStyleProgressVisible: " + this.isStyleProgressVisible +
                ",\n                tool: " + this.tool + "\n            }\n            ");
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order, and a null background adds 0.
        // With an image hash h and every other part 0, the result is h·31⁴.
        int result = this.image.hashCode();
        result = result * 31 + Float.hashCode(imageBindPercent);
        result = result * 31 + (this.backgroundImage == null ? 0 : this.backgroundImage.hashCode());
        result = result * 31 + Boolean.hashCode(isStyleProgressVisible);
        result = result * 31 + this.tool.hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditorViewState)) {
            return false;
        }
        EditorViewState otherState = (EditorViewState) other;
        if (!Intrinsics.areEqual(this.image, otherState.image)) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, which keeps
        // equals consistent with Float.hashCode.
        if (Float.compare(this.imageBindPercent, otherState.imageBindPercent) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.backgroundImage, otherState.backgroundImage)) {
            return false;
        }
        if (this.isStyleProgressVisible != otherState.isStyleProgressVisible) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tool, otherState.tool)) {
            return false;
        }
        return true;
    }
}
