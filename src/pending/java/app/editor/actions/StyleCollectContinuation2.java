package app.editor.actions;

import app.coroutines2.InterceptedContinuation;
import app.lambdas.StateMapCollector;

/**
 * Suspend-state holder for the collector's emit, resumed with the emitted value.
 */
public final class StyleCollectContinuation2 extends InterceptedContinuation {
    public Object value;
    public int continuationState;
    public final StateMapCollector collector;

    public StyleCollectContinuation2(StateMapCollector stateMapCollector, k6.f_2 continuation) {
        super(continuation);
        this.collector = stateMapCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resumed call, so emit reuses this state.
        this.continuationState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
