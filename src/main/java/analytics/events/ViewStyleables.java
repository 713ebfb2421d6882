/*
 * Holds attribute-id arrays built once at class load. The order of elements sets the index at
 * which each attribute is read from a TypedArray obtained with that array.
 */
package analytics.events;

public abstract class ViewStyleables
{
    public static final int[] iconAttrs;
    public static final int[] listAttrs;
    public static final int[] paddingAttrs;
    public static final int[] ratioAttrs;
    public static final int[] shadowAttrs;
    
    static {
        ratioAttrs = new int[] { 16843233 };
        iconAttrs = new int[] { 2130969608 };
        paddingAttrs = new int[] { 2130969584, 2130969588, 2130969589, 2130969592, 2130969593 };
        shadowAttrs = new int[] { 2130969602, 2130969603, 2130969604, 2130969605, 2130969606, 2130969607 };
        listAttrs = new int[] { 16842927, 16843087 };
    }
}
