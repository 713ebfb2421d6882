package app.beauty2;

import actions.StopAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import collections.UninitializedMarker;

import math.MathUtil;

import ranges.IndexRange;
import ranges.IndexRangeIterator;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background worker that repeatedly polls queued tasks until interrupted.
 *
 * <p>Each pass runs up to {@code batchSize} queued tasks; any error is passed to the error callback
 * and the next pass starts.
 */
public final class QueueWorkerThread extends Thread {
    public final Function0 onStart;
    public final Function0 onStop;
    public final Function1 onError;
    public final int batchSize;
    public final boolean retryOnError;
    public final boolean daemon;
    public final ConcurrentLinkedQueue pending;
    public final AtomicBoolean active;

    public QueueWorkerThread(StartAction onStart, StopAction onStop, Function1 onError, int batchSize, boolean retryOnError, boolean daemon) {
        this.onStart = onStart;
        this.onStop = onStop;
        this.onError = onError;
        this.batchSize = batchSize;
        this.retryOnError = retryOnError;
        this.daemon = daemon;
        pending = new ConcurrentLinkedQueue();
        active = new AtomicBoolean(true);
    }

    @Override
    public final void run() {
        // onStart runs once on this thread before polling, and onStop once after the loop ends.
        onStart.invoke();
        // Only interruption ends the loop; an empty queue is polled again without waiting.
        while (!isInterrupted()) {
            try {
                // Each pass has batchSize slots, e.g. 4 slots with 2 queued tasks runs both and
                // leaves 2 empty.
                IndexRange iterable = MathUtil.range(0, batchSize);
                ArrayList destination = new ArrayList(UninitializedMarker.sizeOrDefault(iterable));
                IndexRangeIterator iterator = iterable.iterator();
                while (iterator.hasNext) {
                    iterator.nextIndex();
                    if (!pending.isEmpty()) {
                        Function0 task = (Function0) pending.poll();
                        // The queue can be emptied between isEmpty and poll, so poll may still
                        // return null.
                        if (task != null) {
                            task.invoke();
                        }
                    }
                    destination.add(Unit.INSTANCE);
                }
            }
            catch (Throwable e) {
                // A throwing task ends the rest of its pass, then the next pass starts; if onError
                // throws, the thread stops and onStop is skipped. An interrupted task keeps the
                // interrupt, so the loop ends.
                if (e instanceof InterruptedException) {
                    interrupt();
                }
                onError.invoke(e);
            }
        }
        onStop.invoke();
    }
}
