/*
 * Declares two members: one returning an oOIlD and one returning a boolean.
 */
package kotlinx.coroutines;

public interface Oolol {
    oOIlD oQO10();

    boolean OII0D();
}
