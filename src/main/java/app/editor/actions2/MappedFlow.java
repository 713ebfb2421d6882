/*
 * Flow decorator that collects an upstream flow through a MultiplexFlowCollector, taking that
 * collector's mode and argument type from the kind given at construction. Each collect call builds
 * a fresh collector around the downstream FlowCollector, so separate collections share nothing.
 */
package app.editor.actions2;

import kotlin.jvm.functions.Function1;
import com.seltatia.editor.domain.EditorFeature;
import app.styles.sharing.StyleModelChecker;
import com.seltatia.editor.presentation.EditorView;
import com.seltatia.library.activity.LibraryCollectionActivity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.Unit;

public final class MappedFlow implements Flow {
    /**
     * Upstream flow, collected once for each call to collect.
     */
    public final Flow source;
    public final Object argument;
    /**
     * Not passed on unchanged: collect maps kinds 0, 1, 2, 3 and any other value to collector
     * modes 0, 1, 3, 5 and 7.
     */
    public final int kind;

    /**
     * kind fixes how argument is cast in collect: 0 EditorView, 1 LibraryCollectionActivity, 2
     * Function1 (the mapper), 3 EditorFeature, anything else StyleModelChecker; a mismatch throws
     * ClassCastException there.
     */
    public MappedFlow(Flow flow, Object adapterOrPanel, int kind) {
        this.kind = kind;
        this.source = flow;
        this.argument = adapterOrPanel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object unit = Unit.INSTANCE;
        int kind = this.kind;
        Flow source = this.source;
        Object argument = this.argument;
        // If the upstream collect suspends, every branch returns COROUTINE_SUSPENDED so the caller
        // suspends too; otherwise collection has finished and the branch returns Unit.
        switch (kind) {
            case 0:
                Object editorResult = source.collect(new MultiplexFlowCollector(flowCollector, 0, (EditorView) argument), continuation);
                return editorResult == CoroutineSingletons.COROUTINE_SUSPENDED ? editorResult : unit;
            case 1:
                Object libraryResult = source.collect(new MultiplexFlowCollector(flowCollector, 1, (LibraryCollectionActivity) argument), continuation);
                return libraryResult == CoroutineSingletons.COROUTINE_SUSPENDED ? libraryResult : unit;
            case 2:
                // For example, kind 2 casts the argument to Function1 and uses collector mode 3,
                // not 2.
                Object functionResult = source.collect(new MultiplexFlowCollector(flowCollector, 3, (Function1) argument), continuation);
                return functionResult == CoroutineSingletons.COROUTINE_SUSPENDED ? functionResult : unit;
            case 3:
                Object holderResult = source.collect(new MultiplexFlowCollector(flowCollector, 5, (EditorFeature) argument), continuation);
                return holderResult == CoroutineSingletons.COROUTINE_SUSPENDED ? holderResult : unit;
            default:
                // Any kind outside 0 to 3, negative ones included, takes this branch.
                Object checkerResult = source.collect(new MultiplexFlowCollector(flowCollector, 7, (StyleModelChecker) argument), continuation);
                return checkerResult == CoroutineSingletons.COROUTINE_SUSPENDED ? checkerResult : unit;
        }
    }
}
