/*
 * Effect holding a library style and a style list; the constructor takes an ArrayList but stores
 * it in a List field without any check.
 */
package app.editor.actions;

import com.seltatia.library.model.LibraryStyle;

import java.util.ArrayList;
import java.util.List;

public final class LibraryStyleSelected extends EditorEffect {
    public final LibraryStyle style;
    public final List styles;

    public LibraryStyleSelected(LibraryStyle libraryStyle, ArrayList arrayList) {
        this.style = libraryStyle;
        this.styles = arrayList;
    }
}
