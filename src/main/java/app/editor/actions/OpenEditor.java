/*
 * Action carrying a source string, which the constructor requires to be non-null.
 */
package app.editor.actions;

public final class OpenEditor extends EditorAction2 {
    public final String source;

    public OpenEditor(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "source");
        this.source = str;
    }
}
