/*
 * Thread-safe heap that also carries nextTime, the time floor DelayedTask applies when scheduling.
 */
package app.coroutines;

import kotlinx.coroutines.internal.ThreadSafeHeap;

public final class DelayedTaskHeap extends ThreadSafeHeap {
    public long nextTime;
}
