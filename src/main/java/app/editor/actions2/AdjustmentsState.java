/*
 * Immutable editor state wrapping one set of pipeline adjustment values. Equality and hashing
 * delegate to that object, so two states holding equal adjustments compare equal.
 */
package app.editor.actions2;

import app.coroutine.EditorState;
import kotlin.jvm.internal.Intrinsics;
import com.seltatia.beauty.pipeline.Pipeline;

/**
 * Adjustments tool state holding the pipeline adjustment values.
 */
public final class AdjustmentsState extends EditorState {
    public final Pipeline.Adjustments values;

    public AdjustmentsState(Pipeline.Adjustments adjustments) {
        this.values = adjustments;
    }

    @Override
    public String toString() {
        return "Adjustments(values=" + this.values + ")";
    }

    @Override
    public int hashCode() {
        // A null values hashes to 0, which keeps it consistent with equals, where two null values
        // match.
        return this.values == null ? 0 : this.values.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof rejects null and every other EditorState subtype.
        if (!(other instanceof AdjustmentsState)) {
            return false;
        }
        AdjustmentsState otherState = (AdjustmentsState) other;
        if (!Intrinsics.areEqual(this.values, otherState.values)) {
            return false;
        }
        return true;
    }
}
