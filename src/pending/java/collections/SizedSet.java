/*
 * Set base whose final size() returns the subclass's getSize, so subclasses define only getSize.
 */
package collections;

import java.util.AbstractSet;
import java.util.Set;

import markers.MutableSetMarker;

public abstract class SizedSet extends AbstractSet implements Set, MutableSetMarker {
    public abstract int getSize();

    public final int size() {
        return getSize();
    }
}
