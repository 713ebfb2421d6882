/*
 * Continuation for a suspended StateMapCollector.emit call; on resume it stores the result, flags
 * label and calls emit again with null and itself.
 */
package app.library.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.lambdas.StateMapCollector;

import kotlin.coroutines.Continuation;

public final class SharedFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateMapCollector collector;

    public SharedFlowEmitContinuation(StateMapCollector stateMapCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateMapCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit and leaves the lower bits of label as they were.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
