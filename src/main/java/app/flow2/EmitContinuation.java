/*
 * Resumption state for MultiplexFlowCollector.emit: on resume it keeps the result, flags label,
 * and re-enters emit with itself as continuation, passing null as the value.
 */
package app.flow2;

import app.editor.actions2.MultiplexFlowCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final MultiplexFlowCollector source;
    public EmitContinuation(MultiplexFlowCollector m, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.source = m;
    }
    public Object result;
    public int label;
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Set the high bit so emit resumes instead of starting over
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
