/*
 * Value class holding an id, an optional name and a list of block styles, with equality, hashing
 * and text form built from all three. New variants come from copy. copyDefault lets a caller
 * supply only some fields and flag the rest in a bit mask to be taken from an existing block. The
 * list is stored by reference, not copied, so changes made through the caller's reference show in
 * this block.
 */
package com.seltatia.library.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LibraryBlock {

    /**
     * Only id and styles go through Intrinsics.checkNotNullParameter; name may be null, and hashCode and toString
     * accept a null name.
     */
    public LibraryBlock(String id, String name, List<BlockStyle> styles) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(styles, "styles");
        this.id = id;
        this.name = name;
        this.styles = styles;
    }

    // Each bit set in mask takes that argument from the given block instead.
    public static LibraryBlock copyDefault(LibraryBlock copy, String id, String name, List list, int mask, Object marker) {
        // Example: mask 5 (bits 1 and 4) keeps the id and styles of copy and uses the given name.
        if ((mask & 1) != 0) {
            id = copy.id;
        }
        if ((mask & 2) != 0) {
            name = copy.name;
        }
        if ((mask & 4) != 0) {
            list = copy.styles;
        }
        // A null id or list whose bit is clear fails the not-null check inside copy.
        return copy.copy(id, name, list);
    }

    public final LibraryBlock copy(String id, String name, List<BlockStyle> styles) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(styles, "styles");
        return new LibraryBlock(id, name, styles);
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. Otherwise all three fields must match, and
        // Intrinsics.areEqual treats two null names as equal.
        if (this != other) {
            if (other instanceof LibraryBlock) {
                if (Intrinsics.areEqual((Object) this.id, (Object) ((LibraryBlock) other).id)) {
                    if (Intrinsics.areEqual((Object) this.name, (Object) ((LibraryBlock) other).name)) {
                        if (Intrinsics.areEqual(this.styles, ((LibraryBlock) other).styles)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination, (idHash*31 + nameHash)*31 + stylesHash, with a null
        // name counting as 0.
        int hashCode = (((this.id != null ? this.id.hashCode() : 0) * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31;
        List<BlockStyle> list = this.styles;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    public final String getName() {
        return this.name;
    }

    public final List<BlockStyle> getStyles() {
        return this.styles;
    }

    @Override
    public String toString() {
        return "LibraryBlock(id=" + this.id + ", name=" + getName() + ", styles=" + this.styles + ")";
    }

    /**
     * The fields are final and set only in the constructor, so a block never changes after
     * creation apart from the contents of its list.
     */
    private final String id;
    private final String name;
    private final List<BlockStyle> styles;
}
