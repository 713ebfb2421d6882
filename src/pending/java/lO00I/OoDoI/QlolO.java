/*
 * Receives a disposable handle, a success value of type T, or an error.
 */
package lO00I.OoDoI;

public interface QlolO<T> {
    void Il1l1(Throwable error);

    void Il1l1(lO00I.OoDoI.O1olQ.Dl0Dl disposable);

    void onSuccess(T t);
}
