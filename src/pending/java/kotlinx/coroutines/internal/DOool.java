/*
 * Declares a getter for a QI11O<?> and one for an int, each paired with a one-argument IQlll
 * method taking that same type.
 */
package kotlinx.coroutines.internal;

public interface DOool {
    QI11O<?> l1QID();

    int OII0D();

    void IQlll(QI11O<?> node);

    void IQlll(int n);
}
