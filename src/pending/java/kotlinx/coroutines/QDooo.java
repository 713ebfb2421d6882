/*
 * Extends lO0o1.DQoO1.DDoQ1 with methods that take a value, an optional tag, a Throwable handler
 * or an exception, plus a boolean query. The nested DlIOO class handles default arguments for the
 * two-argument OII0D.
 */
package kotlinx.coroutines;

public interface QDooo<T> extends lO0o1.DQoO1.DDoQ1<T> {
    void l1QID(Object token);

    Object OII0D(T value, Object tag);

    public void IQlll(T value, lO0o1.IolII.O10DI.lOo1o<? super Throwable, lO0o1.DQoD0> handler);

    Object IQlll(T value, Object tag, lO0o1.IolII.O10DI.lOo1o<? super Throwable, lO0o1.DQoD0> handler);

    Object IQlll(Throwable exception);

    void IQlll(DOool target, T value);

    public void OII0D(lO0o1.IolII.O10DI.lOo1o<? super Throwable, lO0o1.DQoD0> handler);

    boolean OII0D();

    final class DlIOO {
        public static Object IQlll(
                QDooo receiver,
                Object value,
                Object tag,
                int mask,
                Object marker
        ) {
            // A non-null marker indicates a super call with default arguments, which this bridge
            // rejects.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryResume");
            }
            // Bit 2 marks the second argument, tag, as omitted, so it defaults to null; mask 2
            // turns any tag into null before OII0D is called.
            if ((mask & 2) != 0) {
                tag = null;
            }
            return receiver.OII0D(value, tag);
        }
    }

}
