/*
 * Suspend lambda that, given a coroutine scope, links the intensity panel to the editor view. It
 * fetches the panel's wish emitter, wraps it with an EditorCommandForwarder through
 * CoroutineUtilsKt.transform, and gives the result and the scope to launchCollect. invoke builds a
 * fresh instance through create, which records the scope, then runs the body straight away.
 */
package app.editor.actions2;

import app.coroutine.CoroutineUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.library2.FilterStrengthPanelView;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import com.seltatia.editor.presentation.EditorView;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.K_2;
import kotlin.Unit;

/**
 * Forwards the wishes of the intensity panel to the editor view within the given scope.
 */
public final class OverlapIntensityCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorView editorView;
    /**
     * Assigned in create and cast to CoroutineScope in invokeSuspend; any other type throws
     * ClassCastException.
     */
    public Object scope;

    /**
     * The 2 passed up is the arity of Function2: a scope and a continuation.
     */
    public OverlapIntensityCollector(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.editorView = editorView;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        OverlapIntensityCollector collector = new OverlapIntensityCollector(editorView, continuation);
        collector.scope = coroutineScope;
        return collector;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Because every call gets its own instance, one call's scope cannot leak into another.
        return ((OverlapIntensityCollector) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A result that carries a failure is rethrown before anything else happens.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        FilterStrengthPanelView view = editorView.intensityPanel;
        // intensityPanel must be assigned before this runs; otherwise an
        // UninitializedPropertyAccessException naming vOverlapToolIntensity is thrown.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolIntensity");
            throw null;
        }
        K_2 emitter = view.getWishEmitter();
        // The forwarder receives a null continuation, and the body returns Unit without suspending
        // itself.
        CoroutineUtilsKt.launchCollect(CoroutineUtilsKt.transform(new EditorCommandForwarder(editorView, null), emitter), coroutineScope);
        return Unit.INSTANCE;
    }
}
