package styles;

/** The value {@code ActionFactory.get()} provides: a marker for "no style chosen", without state. */
public final class DefaultStyle {
    public DefaultStyle() {
    }
}
