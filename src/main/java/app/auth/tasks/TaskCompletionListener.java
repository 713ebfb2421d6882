/*
 * Bridges a completed gms Task into a Kotlin continuation: onComplete resumes the stored
 * continuation either with the task's value or with a failure made by ResultKt.createFailure. The
 * kind field, fixed at construction, picks the branch. Kind 0 expects a String token and turns
 * every problem into an exception. Any other kind also maps a canceled task to cancelling a
 * CancellableContinuation.
 */
package app.auth.tasks;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.CancellableContinuation;

import kotlin.ResultKt;
import timber.log.Timber;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompletionListener implements OnCompleteListener {
    /**
     * Any value other than 0 takes the default branch, so non-zero kinds require the continuation
     * to be a CancellableContinuationImpl or the casts there throw ClassCastException.
     */
    public final int kind;
    public final Continuation continuation;

    public TaskCompletionListener(int kindIn, Continuation continuationIn) {
        this.kind = kindIn;
        this.continuation = continuationIn;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                // resumes with the token the task delivered
                Continuation continuation = this.continuation;
                Intrinsics.checkNotNullParameter(task, "task");
                try {
                    if (task.isSuccessful()) {
                        // The cast throws ClassCastException if the result is not a String; the
                        // catch below turns that into a failed resume instead of letting it escape
                        // onComplete.
                        String token = (String) task.getResult();
                        if (token != null) {
                            continuation.resumeWith(token);
                        } else {
                            continuation.resumeWith(ResultKt.createFailure(new Exception("Task was successful, but no token was provided")));
                        }
                    } else {
                        Exception exception2 = task.getException();
                        // A failed task with no stored exception still resumes as a failure, using
                        // a placeholder exception so the caller never receives a null error.
                        if (exception2 == null) {
                            exception2 = new Exception("Task failed, but no exception was provided");
                        }
                        // Only this branch logs; a null token and a caught Throwable resume
                        // without logging.
                        Timber.e(exception2);
                        continuation.resumeWith(ResultKt.createFailure(exception2));
                    }
                    return;
                } catch (Throwable error) {
                    continuation.resumeWith(ResultKt.createFailure(error));
                    return;
                }
            default:
                // forwards the task outcome, cancelling when the task was canceled
                Exception exception2 = task.getException();
                // The exception is checked before cancellation, so a task carrying an exception is
                // reported as a failure even if it is also canceled.
                if (exception2 == null) {
                    if (task.isCanceled()) {
                        ((CancellableContinuationImpl) ((CancellableContinuation) this.continuation)).cancel(null);
                    } else {
                        CancellableContinuation cancellable = (CancellableContinuation) this.continuation;
                        Object result = task.getResult();
                        ((CancellableContinuationImpl) cancellable).resumeWith(result);
                    }
                } else {
                    CancellableContinuation cancellable2 = (CancellableContinuation) this.continuation;
                    Object failure = ResultKt.createFailure(exception2);
                    ((CancellableContinuationImpl) cancellable2).resumeWith(failure);
                }
                return;
        }
    }
}
