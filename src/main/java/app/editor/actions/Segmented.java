/*
 * Effect carrying the faces and whether segmentation is available, with value equality over both;
 * the face list must not be null.
 */
package app.editor.actions;

import java.util.List;

public final class Segmented extends EditorEffect {
    public final List faces;
    public final boolean isSegmentationAvailable;

    public Segmented(List faces, boolean isSegmentationAvailable) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(faces, "faces");
        this.faces = faces;
        this.isSegmentationAvailable = isSegmentationAvailable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Segmented)) {
            return false;
        }
        Segmented segmented = (Segmented) other;
        // List equality is element-wise and ordered, so the same faces in another order are
        // unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.faces, segmented.faces)) {
            return false;
        }
        return this.isSegmentationAvailable == segmented.isSegmentationAvailable;
    }

    @Override
    public final int hashCode() {
        // The hash is faces.hashCode()*31 plus Boolean.hashCode of the flag; an empty list with
        // false gives 1*31 + 1237 = 1268.
        return Boolean.hashCode(this.isSegmentationAvailable) + (this.faces.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Segmented(faces=" + this.faces + ", isSegmentationAvailable=" + this.isSegmentationAvailable + ")";
    }
}
