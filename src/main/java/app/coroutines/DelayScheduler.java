/*
 * Contract for scheduling a cancellable continuation to resume after the given delay.
 */
package app.coroutines;

public interface DelayScheduler {
    public abstract void schedule(long delay, kotlinx.coroutines.CancellableContinuation<? super kotlin.Unit> callback);
}
