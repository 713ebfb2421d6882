/*
 * Exposes a one-element int array holding a resource id as a static field.
 */
package resources;

/**
 * Resource id array.
 */
public abstract class ResourceIds {
    public static final int[] resourceIds = new int[] {
            2130969776
    };
}
