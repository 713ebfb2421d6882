/*
 * Subclass of oQQIO whose o0DIO always throws IllegalStateException and whose IoIl1 always returns
 * false. o1DIl returns true only when QDIoD() returns this same object.
 */
package kotlinx.coroutines.internal;

public class QDooo
        extends oQQIO {
    @Override
    public final boolean o0DIO() {
        throw new IllegalStateException("head cannot be removed".toString());
    }

    @Override
    public boolean IoIl1() {
        return false;
    }

    public final boolean o1DIl() {
        return this.QDIoD() == this;
    }
}
