package app.flow2;

import kotlinx.coroutines.Dispatchers;
import E6.b0_2;
import kotlinx.coroutines.CoroutineScope;
import app.editor.actions2.MappedFlow;
import com.seltatia.mvi.android.lifecycle.CreateDestroyBinderLifecycle;
import e1.n_2;
import java.util.ArrayList;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import app.coroutine.o_2;

public final class ConnectorScope implements CoroutineScope {

    public final CoroutineContext context;

    /**
     * Every accepted connection stays here, whether or not it is being collected. Connections with
     * a null flow are never added.
     */
    public final ArrayList pending = new ArrayList();

    public final b0_2 scopeContext;

    public boolean ready;

    public ConnectorScope(CoroutineContext context, CreateDestroyBinderLifecycle lifecycle) {
        this.context = context;
        this.scopeContext = n_2.a();

        // Подписка на жизненный цикл; реакция задаётся в LifecycleCollectLambda
        CoroutineScope scope = this;
        Flow lifecycleFlow = o_2.f(lifecycle);
        o_2.m(
                o_2.n(new LifecycleCollectLambda(this, null), lifecycleFlow),
                scope
        );
    }

    // Соединение запоминается; если флаг ready уже установлен, сбор запускается сразу
    public void enqueue(FlowConnection connection) {
        Flow flow = connection.flow;
        // A connection without a flow is dropped silently and never collected.
        if (flow == null) return;
        pending.add(connection);
        if (ready) {
            startCollecting(flow, connection);
        }
    }

    public void startCollecting(Flow flow, FlowConnection connection) {
        // Применить connector если задан
        kotlin.jvm.functions.Function1 connector = connection.connector;
        // Without a connector the flow is passed on unchanged.
        Flow mapped = (connector != null) ?
                new MappedFlow(flow, connector, 2) :
                flow;

        // Each call starts a new pipeline in this scope. Nothing here stops one connection from
        // being collected twice.
        Flow withIoContext = o_2.n(new IoDispatchLambda(connection.target, null), mapped);
        o_2.m(withIoContext, this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        // Rebuilt on every call from context, scopeContext and H_2.a.
        return context.l(scopeContext).l(Dispatchers.getDefault());
    }
}
