/*
 * An immutable value holding an editor image's pixel width, height and quality, with equality,
 * hashing and a readable string built from all three fields.
 */
package app.beauty;

import app.editor.actions.ImageQuality;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.firebase_perf.F_2;

public final class EditorImageInfo {

    public final int height;

    public final ImageQuality quality;

    public final int width;

    public EditorImageInfo(int width, int height, ImageQuality imageQuality) {
        // A null quality throws NullPointerException before any field is set, so quality is never
        // null afterwards and hashCode can call it safely.
        Intrinsics.checkNotNullParameter(imageQuality, "quality");

        this.width = width;
        this.height = height;
        this.quality = imageQuality;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof EditorImageInfo)) {
            return false;
        }

        EditorImageInfo editorImageInfo = (EditorImageInfo) other;

        if (this.width != editorImageInfo.width) {
            return false;
        }

        if (this.height != editorImageInfo.height) {
            return false;
        }

        // Quality is compared by identity, not by equals.
        return this.quality == editorImageInfo.quality;
    }

    @Override
    public final int hashCode() {
        // Width's hash is multiplied by 31 and passed with height to the helper, and quality's
        // hash is added to that result; equal width, height and quality always produce the same
        // hash.
        return this.quality.hashCode() + F_2.y(
                this.height,
                Integer.hashCode(this.width) * 31,
                31
        );
    }

    @Override
    public final String toString() {
        return "EditorImageInfo(width=" +
                this.width +
                ", height=" +
                this.height +
                ", quality=" +
                this.quality +
                ")";
    }

}
