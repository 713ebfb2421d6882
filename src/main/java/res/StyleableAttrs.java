/*
 * Exposes two constant int arrays; final does not stop callers from changing their elements.
 */
package res;

public abstract class StyleableAttrs {
    public static final int[] ATTRS_ONE = {2130969230, 2130969756};

    public static final int[] ATTRS_TWO = {16842931, 2130969246, 2130969247, 2130969249, 2130969298, 2130969312, 2130969313};
}
