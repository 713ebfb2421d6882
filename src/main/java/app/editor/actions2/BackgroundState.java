/*
 * Immutable background-tool state holding one selected image, which may be null. Equality, hashing
 * and toString all delegate to that image.
 */
package app.editor.actions2;

import app.coroutine.EditorState;
import kotlin.jvm.internal.Intrinsics;
import com.seltatia.background.PrismaImage;

/**
 * Background tool state holding the selected background image.
 */
public final class BackgroundState extends EditorState {
    public final PrismaImage selectedBackgroundImage;

    public BackgroundState(PrismaImage backgroundImage) {
        this.selectedBackgroundImage = backgroundImage;
    }

    @Override
    public String toString() {
        return "Background(selectedBackgroundImage=" + this.selectedBackgroundImage + ")";
    }

    @Override
    public int hashCode() {
        // Null maps to 0, so every state without a selection hashes alike and, through areEqual,
        // compares equal.
        return this.selectedBackgroundImage == null ? 0 : this.selectedBackgroundImage.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackgroundState)) {
            return false;
        }
        BackgroundState otherState = (BackgroundState) other;
        // areEqual treats two nulls as equal; otherwise it calls equals on this state's image.
        if (!Intrinsics.areEqual(this.selectedBackgroundImage, otherState.selectedBackgroundImage)) {
            return false;
        }
        return true;
    }
}
