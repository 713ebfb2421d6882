/*
 * Delayed task that, once due, calls w on its CallbackWrapper with the owner. Its index starts at
 * -1, and toString appends the callback to the base timing text.
 */
package app.coroutines;

public final class ResumeTask extends DelayedTask {
    public final N_2 owner;
    public final h_2 task;

    public ResumeTask(N_2 owner, long nanoTime, CallbackWrapper task) {
        this.owner = owner;
        this.nanoTime = nanoTime;
        this.index = -1;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ((CallbackWrapper) this.task).w(this.owner);
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
