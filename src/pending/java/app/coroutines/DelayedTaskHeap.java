package app.coroutines;

import kotlinx.coroutines.internal.w_2;

public final class DelayedTaskHeap extends w_2 {
    /**
     * Floor for new task times; raised only in tryScheduleTask.
     */
    public long nextTime;
}
