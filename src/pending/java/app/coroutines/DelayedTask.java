/*
 * Base for a runnable due at nanoTime inside a DelayedTaskHeap. _heap links the task to its owner:
 * it holds the heap the task was added to, or the marker A_2.f once the task is disposed. After
 * disposal, scheduling returns 2 and setHeap throws. tryScheduleTask adds the task under the
 * heap's lock and raises nanoTime to at least heap.nextTime. Every time comparison uses a
 * difference, so ordering survives long overflow.
 */
package app.coroutines;

import kotlinx.coroutines.internal.w_2;

public abstract class DelayedTask implements Runnable, Comparable, I_2 {
    private volatile Object _heap = null;
    /**
     * Slot in the heap array that is handed to heap.c on disposal. ResumeTask starts it at -1.
     */
    public int index;
    public long nanoTime;

    @Override
    public final synchronized void dispose() {
        w_2 heap;
        // A second dispose does nothing.
        if (_heap == A_2.f) {
            return;
        }
        if (!(_heap instanceof DelayedTaskHeap)) {
            heap = null;
        } else {
            heap = (DelayedTaskHeap) _heap;
        }
        if (heap != null) {
            synchronized (heap) {
                // Rechecked under the heap lock so removal acts only while the task is still
                // linked.
                if (getHeap() != null) {
                    heap.c(this.index);
                }
            }
        }
        // Marks the task as disposed, which blocks any later scheduling or setHeap.
        this._heap = A_2.f;
    }

    /**
     * Returns 0 when added, 1 when N_2.T(owner) reports true, and 2 when already disposed.
     */
    public final synchronized int tryScheduleTask(long now, DelayedTaskHeap heap, N_2 owner) {
        if (this._heap == A_2.f) {
            return 2;
        }
        synchronized (heap) {
            DelayedTask[] tasks = heap.a;
            DelayedTask item = tasks != null ? tasks[0] : null;
            if (N_2.T(owner)) {
                return 1;
            }
            if (item == null) {
                heap.nextTime = now;
            } else {
                long firstTime = item.nanoTime;
                // Example: now 100 and a first task at 90 give a negative difference, so now
                // becomes 90.
                if (firstTime - now < 0) {
                    now = firstTime;
                }
                // nextTime only moves forward, since it is raised only when now is later.
                if (now - heap.nextTime > 0) {
                    heap.nextTime = now;
                }
            }
            long ownTime = this.nanoTime;
            long heapTime = heap.nextTime;
            // Example: with heap.nextTime 90 and own time 80, the task's time becomes 90, so it
            // never runs ahead of the floor.
            if (ownTime - heapTime < 0) {
                this.nanoTime = heapTime;
            }
            heap.a(this);
            return 0;
        }
    }

    @Override
    public String toString() {
        return "Delayed[nanos=" + this.nanoTime + "]";
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object o) {
        DelayedTask other = (DelayedTask) o;
        // Example: 5 against 3 gives diff 2, so the result is 1. The difference keeps the order
        // right across long wraparound as long as the times are within 2^63 of each other.
        long diff = this.nanoTime - other.nanoTime;
        if (diff > 0) {
            return 1;
        }
        return diff < 0 ? -1 : 0;
    }

    public final void setHeap(DelayedTaskHeap heap) {
        boolean z;
        // Refuses only a task that has already been disposed.
        if (this._heap == A_2.f) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        this._heap = heap;
    }

    public final w_2 getHeap() {
        Object obj = this._heap;
        // Returns null unless _heap currently holds a w_2.
        if (obj instanceof w_2) {
            return (w_2) obj;
        }
        return null;
    }
}
