/*
 * Base for a task that resumes a dispatched continuation. run reads the subclass's state and hands
 * it to the continuation behind delegate(). Around the delivery it installs the context value
 * selected by countOrElement and restores it afterwards. When l2_2.d(mode) holds and the Job in
 * the context returns false from b(), a successful state is replaced by that job's cancellation
 * exception. Failures in this path never reach the continuation; handleFatalException reports them
 * against the delegate's context.
 */
package app.coroutines;

import java.util.concurrent.CancellationException;

import app.coroutine.l2_2;

public abstract class DispatchedRunnable extends kotlinx.coroutines.scheduling.h_2 {
  public int mode;

  public DispatchedRunnable(int mode) {
    super(0L, kotlinx.coroutines.scheduling.j_2.f);
    this.mode = mode;
  }

  public abstract void cancelResult(Object obj, CancellationException cancellationException);

  public abstract k6.f_2 delegate();

  public Throwable getExceptionalResult(Object obj) {
    // An r_2 state counts as failure and yields its field a. Any other state, including null,
    // counts as success.
    r_2 completed = (obj instanceof r_2 ? (r_2) obj : null);
    if (completed != null) {
      return completed.a;
    }
    return null;
  }

  public Object getSuccessfulResult(Object obj) {
    // Returns the state unchanged by default.
    return obj;
  }

  public final void handleFatalException(Throwable th, Throwable th2) {
    // Nothing to report when neither throwable is present.
    if ((th == null) && (th2 == null)) {
      return;
    }
    if ((th != null) && (th2 != null)) {
      // When both are present, they are combined through Z1.a_2.a before th is reported.
      Z1.a_2.a(th, th2);
    }
    // With only th2 present, th2 is the one reported.
    if (th == null) {
      th = th2;
    }
    String message = "Fatal exception in coroutines machinery for " + this + ". Please read KDoc to 'handleFatalException' method and report this incident to maintainers";
    o5.d_2.c(th);
    o2.n_2.d(delegate().getContext(), new g6.g_2(message, th));
  }

  public abstract Object takeState();

  @Override
  public final void run() {
    // Starts as g6.p_2.a and is replaced only when the taskContext step throws.
    Object result = g6.p_2.a;
    k6.n_2 taskContext = this.h;
    try {
      kotlinx.coroutines.internal.e_2 dispatched = (kotlinx.coroutines.internal.e_2) delegate();
      k6.f_2 continuation = dispatched.k;
      Object countOrElement = dispatched.m;
      k6.l_2 context = continuation.getContext();
      // oldValue is the prior context value that the finally block restores.
      Object oldValue = kotlinx.coroutines.internal.a_2.c(context, countOrElement);
      t0 undispatched;
      // Only when a_2.c returns something other than the marker e is a t0 consulted in finally to
      // decide whether to restore.
      if (oldValue != kotlinx.coroutines.internal.a_2.e) {
        undispatched = o1.a_2.u(continuation, context, oldValue);
      } else {
        undispatched = null;
      }
      try {
        k6.l_2 currentContext = continuation.getContext();
        Object state = takeState();
        Throwable exceptionalResult = getExceptionalResult(state);
        // The job is looked up only when the state is not already a failure and the mode passes
        // l2_2.d.
        Job job = (exceptionalResult == null && l2_2.d(mode)) ? (Job) currentContext.d(JobKey.h) : null;
        if (job != null && !job.b()) {
          CancellationException cancellationException = ((JobSupport) job).y();
          // Lets the subclass handle the discarded state before the cancellation is delivered.
          cancelResult(state, cancellationException);
          continuation.resumeWith(d2.a_2.f(cancellationException));
        } else if (exceptionalResult != null) {
          continuation.resumeWith(d2.a_2.f(exceptionalResult));
        } else {
          continuation.resumeWith(getSuccessfulResult(state));
        }
      } finally {
        // Restoring in finally keeps the context correct even when resumeWith throws.
        if (undispatched == null || undispatched.Y()) {
          kotlinx.coroutines.internal.a_2.a(context, oldValue);
        }
      }
    } catch (Throwable th) {
      try {
        taskContext.getClass();
      } catch (Throwable th2) {
        result = d2.a_2.f(th2);
      }
      // Reports both the machinery failure and any failure from the taskContext step, then skips
      // the normal ending.
      handleFatalException(th, g6.j_2.a(result));
      return;
    }
    try {
      taskContext.getClass();
    } catch (Throwable th) {
      result = d2.a_2.f(th);
    }
    // On the normal path only a failure from the taskContext step can be reported.
    handleFatalException(null, g6.j_2.a(result));
  }
}
