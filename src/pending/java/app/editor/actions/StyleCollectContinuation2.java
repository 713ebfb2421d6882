/*
 * Resumes a suspended StateMapCollector.emit in the same way as StyleCollectContinuation, through
 * a separate class with identical fields.
 */
package app.editor.actions;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.lambdas.StateMapCollector;

public final class StyleCollectContinuation2 extends ContinuationImpl {
    public Object value;
    public int continuationState;
    public final StateMapCollector collector;

    public StyleCollectContinuation2(StateMapCollector stateMapCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = stateMapCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets only the sign bit; for example, a state of 3 becomes -2147483645.
        this.continuationState |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
