/*
 * A continuation for a suspending requestPreset call: when resumed it stores the result, sets the
 * sign bit of label, and calls requestPreset again with itself, so the call continues from its
 * saved state.
 */
package app.beauty;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends ContinuationImpl {

    public int label;

    public Object result;

    public final BeautyManager stateMachine;

    public SuspendStateMachine(BeautyManager stateMachine, Continuation completion) {
        super(completion);

        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;

        return this.stateMachine.requestPreset(0, this);
    }

}
