/*
 * Holds twelve attribute resource ids in a fixed order, so an attribute is looked up by its
 * position in the array.
 */
package app.onboarding;

public abstract class StyleableIds {
    // Attribute resource ids of a styleable.
    public static final int[] attrIds;

    static {
        attrIds = new int[]{0x7F0403C2, 0x7F0403C3, 0x7F0403C4, 0x7F0403C5, 0x7F0403C6, 0x7F0403C7, 0x7F0403C8, 0x7F0403C9, 0x7F0403CA, 0x7F0403CB, 0x7F0403CC, 0x7F0403CD};
    }
}
