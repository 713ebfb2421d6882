/*
 * Defines a final NoSuchElementException subtype whose only constructor passes its message string
 * to the parent.
 */
package kotlinx.coroutines.oo0I0;

import java.util.NoSuchElementException;

public final class QDooo
extends NoSuchElementException {
    public QDooo(String string) {
        super(string);
    }
}
