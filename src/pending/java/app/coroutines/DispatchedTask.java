package app.coroutines;

import coroutine.context.l_2;

/**
 * Adds nothing; passes the context and flag straight to a_2.
 */
public class DispatchedTask extends a_2 {
  public DispatchedTask(l_2 coroutineContext, boolean flag) {
    super(coroutineContext, flag);
  }
}
