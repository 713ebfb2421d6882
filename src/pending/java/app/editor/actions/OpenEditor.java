package app.editor.actions;

/**
 * The source comes straight from SearchQuery's query.
 */
public final class OpenEditor extends EditorAction2 {
    public final String source;

    public OpenEditor(String str) {
        o5.d_2.f(str, "source");
        this.source = str;
    }
}
