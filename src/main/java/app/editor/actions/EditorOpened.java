/*
 * Effect holding a non-null source string, which alone defines its equality, hash and text form.
 */
package app.editor.actions;

import textutil.Strings;

public final class EditorOpened extends EditorEffect {
    public final String source;

    public EditorOpened(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "source");
        this.source = str;
    }

    /**
     * True exactly when the other object is an EditorOpened with an equal source; the class is
     * final, so no subclass can take part.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorOpened)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.source, ((EditorOpened) obj).source)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // No null branch is needed here, because the constructor rejects a null source.
        return this.source.hashCode();
    }

    @Override
    public final String toString() {
        return Strings.append(new StringBuilder("EditorOpened(source="), this.source, ")");
    }
}
