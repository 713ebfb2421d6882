/*
 * Holds the styles storage, a replaceable library list and a list of removed styles, all supplied
 * by injection and checked for null at construction. Only the library can be replaced after
 * construction; the getters return the held references themselves.
 */
package com.seltatia.styles2;

import kotlin.jvm.internal.Intrinsics;

import com.seltatia.library.model.BlockStyle;
import com.seltatia.library.model.LibraryBlock;
import com.seltatia.library.model.StylesStorage;

import java.util.List;

import javax.inject.Inject;

public final class StylesState {
    private StylesStorage storage;
    private List<LibraryBlock> library;
    private List<BlockStyle> removedStyles;

    @Inject
    public StylesState(StylesStorage myStylesStorage, List<LibraryBlock> library, List<BlockStyle> removedStyles) {
        Intrinsics.checkParameterIsNotNull(myStylesStorage, "myStylesStorage");
        Intrinsics.checkParameterIsNotNull(library, "library");
        Intrinsics.checkParameterIsNotNull(removedStyles, "removedStyles");
        this.storage = myStylesStorage;
        // The lists are kept as given, not copied, so later changes the caller makes to them show
        // through the getters.
        this.library = library;
        this.removedStyles = removedStyles;
    }

    public final List<LibraryBlock> getLibrary() {
        return this.library;
    }

    public final void setLibrary(List<LibraryBlock> list) {
        // A null list is rejected with an exception, so getLibrary never returns null.
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        this.library = list;
    }

    public final StylesStorage getStorage() {
        return this.storage;
    }

    public final List<BlockStyle> getRemovedStyles() {
        return this.removedStyles;
    }
}
