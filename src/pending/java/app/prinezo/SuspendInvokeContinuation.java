/*
 * Continuation that lets ShownStatusSynchronizer.syncShownStatus resume: invokeSuspend stores the
 * resumed result and calls syncShownStatus again with this object.
 */
package app.prinezo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendInvokeContinuation extends ContinuationImpl {
  public ShownStatusSynchronizer caller;
  public int state;
  public Object result;

  public final ShownStatusSynchronizer owner;

  public SuspendInvokeContinuation(ShownStatusSynchronizer synchronizer, Continuation coroutine_) {
    super(coroutine_);
    this.owner = synchronizer;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    this.result = object;
    // Setting the sign bit marks the call as a resumption rather than a first entry.
    this.state |= Integer.MIN_VALUE;
    Object outcome = owner.syncShownStatus(this);
    return outcome;
  }
}
