/*
 * Immutable frame-tool state pairing the chosen frame with the chosen library style; either may be
 * null. equals and hashCode cover both fields in that order.
 */
package app.editor.actions2;

import app.coroutine.EditorState;
import kotlin.jvm.internal.Intrinsics;
import com.seltatia.editor.domain.frame.Frame;
import com.seltatia.library.model.LibraryStyle;

/**
 * Frame tool state holding the selected frame and its style.
 */
public final class FrameState extends EditorState {
    public final Frame selectedFrame;
    public final LibraryStyle selectedStyle;

    public FrameState(Frame selectedFrame, LibraryStyle selectedStyle) {
        this.selectedFrame = selectedFrame;
        this.selectedStyle = selectedStyle;
    }

    @Override
    public String toString() {
        return "Frame(selectedFrame=" + this.selectedFrame + ", selectedStyle=" + this.selectedStyle + ")";
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. With both null the hash is 0·31 + 0 = 0; with only a style whose
        // hash is 5, it is 0·31 + 5 = 5.
        return ((this.selectedFrame == null ? 0 : this.selectedFrame.hashCode()) * 31) + (this.selectedStyle == null ? 0 : this.selectedStyle.hashCode());
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FrameState)) {
            return false;
        }
        FrameState otherState = (FrameState) other;
        // The frame is compared before the style, and areEqual makes two nulls equal.
        if (!Intrinsics.areEqual(this.selectedFrame, otherState.selectedFrame)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedStyle, otherState.selectedStyle)) {
            return false;
        }
        return true;
    }
}
