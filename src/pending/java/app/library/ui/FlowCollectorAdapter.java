/*
 * Adapts a single flow collector to three kinds of receiver, chosen by kind. Each emit reports
 * back as a suspending call must: COROUTINE_SUSPENDED when the inner call suspended, and Unit
 * otherwise, dropping any other inner result.
 */
package app.library.ui;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.store.effects.StateFlowHolder;

import com.seltatia.library.activity.LibraryCollectionActivity;

import kotlin.coroutines.Continuation;

import flows.SharedFlowCollector;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;

import launcher.CoroutineLauncher;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * The real type of source depends on kind: 0 means LibraryCollectionActivity, 1 StateFlowHolder,
 * and anything else SharedFlowCollector. The constructor takes CoroutineScope, so the cast
 * at emit time must match kind.
 */
public final class FlowCollectorAdapter implements FlowCollector {
    public final Object source;
    public final int kind;

    public FlowCollectorAdapter(CoroutineScope coroutineScopeHolder, int i) {
        this.kind = i;
        this.source = coroutineScopeHolder;
    }

    // kind picks what the emitted value is forwarded to
    @Override
    public final Object emit(Object value, Continuation continuation) {
        List list;
        Object unit = Unit.INSTANCE;
        int i = this.kind;
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object obj = this.source;
        switch (i) {
            case 0:
                // For kind 0 the emitted value must be a List of collections. It is handed to
                // CollectionStylesLoader, which runs on the main dispatcher through withContext,
                // so the list views change on the UI thread.
                list = (List) value;
                CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                Object result = CoroutineLauncher.withContext(continuation, Dispatchers.getMain(), new CollectionStylesLoader((LibraryCollectionActivity) obj, list, null));
                return result == coroutineSuspendState ? result : unit;
            case 1:
                // For kind 1 the value is passed unchanged to the holder's flow.
                Object emit = ((StateFlowHolder) obj).flow.emit(value, continuation);
                return emit == coroutineSuspendState ? emit : unit;
            default:
                Object emit2 = ((SharedFlowCollector) obj).emit(value, continuation);
                return emit2 == coroutineSuspendState ? emit2 : unit;
        }
    }
}
