/*
 * Continuation state for MultiplexFlowCollector.emit. It carries the resumed result and the state
 * label. On resumption it calls emit again with itself, so the collector continues from the state
 * it saved.
 */
package app.styles.sharing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import app.editor.actions2.MultiplexFlowCollector;

public final class ChannelEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiplexFlowCollector collector;

    public ChannelEmitState(MultiplexFlowCollector multiplexFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = multiplexFlowCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
