/*
 * Holds a non-null encoding name. Equality, hash and text form all come from that name alone, so
 * two instances with equal names are interchangeable as map keys.
 */
package transport;

/**
 * Wraps encoding name.
 */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) o).name);
    }

    @Override
    public final int hashCode() {
        // The hash depends only on name, as equals does, so equal encodings hash alike.
        return name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
