/*
 * Static handles to the default, unconfined and IO coroutine dispatchers, taken from their
 * singletons.
 */
package app.coroutines;

public abstract class Dispatchers {
  public static final kotlinx.coroutines.scheduling.d_2 DEFAULT = kotlinx.coroutines.scheduling.d_2.j;
  public static final s0_2 UNCONFINED = s0_2.i;

  public static final kotlinx.coroutines.scheduling.c_2 IO = kotlinx.coroutines.scheduling.c_2.i;

}
