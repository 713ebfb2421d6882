package actions;

import app.signin.ActionFactory;

import javax.inject.Provider;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The component's event flows: kind 0 an event flow without replay, any other kind a state flow
 * that starts empty.
 */
public final class FlowFactory implements Provider {
    public final ActionFactory module;
    public final int kind;

    public FlowFactory(ActionFactory module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        module.getClass();
        if (kind == 0) {
            return SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        }
        return StateFlowKt.MutableStateFlow(null);
    }
}
