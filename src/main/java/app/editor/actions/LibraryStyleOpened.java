/*
 * Processing effect pairing a library style, which may be null, with a location string that is
 * checked for null at construction.
 */
package app.editor.actions;

import com.seltatia.library.model.LibraryStyle;

public final class LibraryStyleOpened extends ProcessingEffect {
    public final LibraryStyle style;
    public final String location;

    public LibraryStyleOpened(LibraryStyle libraryStyle, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "location");
        this.style = libraryStyle;
        this.location = str;
    }
}
