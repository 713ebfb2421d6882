/*
 * Runs flow connections in a coroutine scope tied to a binder lifecycle. The constructor collects
 * deduplicated lifecycle events into a StateChangeHandler bound to this scope. enqueue records
 * each connection that has a flow and starts collecting it at once only while ready is true.
 * Collection maps the flow through the connection's connector when one is set and forwards every
 * value through an IoDispatchLambda for the connection's target.
 */
package app.flow2;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import app.editor.actions2.MappedFlow;
import com.seltatia.mvi.android.lifecycle.CreateDestroyBinderLifecycle;
import kotlinx.coroutines.SupervisorKt;
import java.util.ArrayList;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import binder.LifecycleEvent;

public final class ConnectorScope implements CoroutineScope {

    public final CoroutineContext context;

    public final ArrayList<FlowConnection> pending = new ArrayList<>();

    public final CompletableJob scopeContext;

    public boolean ready;

    public ConnectorScope(CoroutineContext context, CreateDestroyBinderLifecycle lifecycle) {
        this.context = context;
        this.scopeContext = SupervisorKt.SupervisorJob(null);

        // Подписка на жизненный цикл; реакция задаётся в StateChangeHandler
        CoroutineScope scope = this;
        Flow<LifecycleEvent> lifecycleFlow = FlowKt.distinctUntilChanged(lifecycle);
        // Runs after context and scopeContext are assigned, because launching in this scope reads
        // getCoroutineContext, which combines them.
        FlowKt.launchIn(
                FlowKt.onEach(lifecycleFlow, new StateChangeHandler(this)::handle),
                scope
        );
    }

    // Соединение запоминается; если флаг ready уже установлен, сбор запускается сразу
    public void enqueue(FlowConnection connection) {
        Flow flow = connection.flow;
        if (flow == null) return;
        // A connection stays in pending even when it is started here; one with a null flow is
        // dropped without being stored.
        pending.add(connection);
        if (ready) {
            startCollecting(flow, connection);
        }
    }

    public void startCollecting(Flow flow, FlowConnection connection) {
        // Применить connector если задан
        kotlin.jvm.functions.Function1 connector = connection.connector;
        // Without a connector the source flow is collected unchanged.
        Flow mapped = (connector != null) ?
                new MappedFlow(flow, connector, 2) :
                flow;

        Flow withIoContext = FlowKt.onEach(mapped, new IoDispatchLambda(connection.target)::dispatch);
        FlowKt.launchIn(withIoContext, this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Rebuilt on every call from context, scopeContext and Dispatchers.Default.
        return context.plus(scopeContext).plus(Dispatchers.getDefault());
    }
}
