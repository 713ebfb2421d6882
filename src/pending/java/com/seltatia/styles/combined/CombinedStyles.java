/*
 * Holds two lists of BlockStyle and can merge them into one new list, while getStyles returns only
 * the first list as stored.
 */
package com.seltatia.styles.combined;

import com.seltatia.library.model.BlockStyle;

import java.util.ArrayList;
import java.util.List;

public final class CombinedStyles {
    private final List<BlockStyle> myStyles;
    private final List<BlockStyle> styles;

    public CombinedStyles(List<BlockStyle> styles, List<BlockStyle> myStyles) {
        this.styles = styles;
        this.myStyles = myStyles;
    }

    public final List<BlockStyle> getAllStyles() {
        // A fresh list is built on each call, with styles first and then myStyles. Duplicates are
        // kept, and adding to or removing from the result leaves both source lists unchanged.
        List arrayList = new ArrayList();
        arrayList.addAll(this.styles);
        arrayList.addAll(this.myStyles);
        return arrayList;
    }

    public final List<BlockStyle> getStyles() {
        return this.styles;
    }
}
