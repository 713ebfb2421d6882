/*
 * Continuation for a suspended MultiplexFlowCollector.emit call; when resumed it stores the
 * result, flags label and calls emit again with null and itself.
 */
package app.library.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.editor.actions2.MultiplexFlowCollector;

import kotlin.coroutines.Continuation;

public final class FlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiplexFlowCollector collector;

    public FlowEmitContinuation(MultiplexFlowCollector multiplexFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = multiplexFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the other bits of label.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
