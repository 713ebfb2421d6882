/*
 * Declares a contract of two no-argument methods, one returning nothing and one returning an int.
 */
package kotlinx.coroutines.c;

public interface QDooo {
    void l1QID();

    int I00lo();
}
