/*
 * Continuation for MultiplexFlowCollector.emit: when resumed, it keeps the result and re-enters
 * emit, passing itself.
 */
package app.editor.actions2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
    public int state;
    public Object result;
    public final MultiplexFlowCollector collector;

    public EmitContinuation(MultiplexFlowCollector multiplexFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = multiplexFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of state to mark the call as a resumption, then calls emit with a null
        // value.
        this.state |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
