package app.coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Adds nothing; passes the context and flag straight to AbstractCoroutine.
 */
public class DispatchedTask extends kotlinx.coroutines.AbstractCoroutine<kotlin.Unit> {
  public DispatchedTask(CoroutineContext coroutineContext, boolean flag) {
    super(coroutineContext, true, flag);
  }
}
