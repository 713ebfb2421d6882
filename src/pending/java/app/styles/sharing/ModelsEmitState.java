/*
 * Continuation state for StateMapCollector.emit. It stores the resume result and sets label's sign
 * bit to signal a resumption. It then calls emit again with itself, so the collector continues
 * from its saved label.
 */
package app.styles.sharing;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import app.lambdas.StateMapCollector;

public final class ModelsEmitState extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateMapCollector collector;

    public ModelsEmitState(StateMapCollector stateMapCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateMapCollector;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit((Object) null, this);
    }
}
