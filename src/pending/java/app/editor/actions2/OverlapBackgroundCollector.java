/*
 * Suspend lambda that, given a coroutine scope, wires the background panel to the editor view. It
 * takes the panel's wish emitter, wraps it with an EditorEventForwarder through
 * CoroutineUtilsKt.transform, and hands the result and the scope to launchCollect. invoke builds a
 * fresh copy through create, which stores the scope, and runs the body at once.
 */
package app.editor.actions2;

import app.coroutine.CoroutineUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.library2.BackgroundPanelView;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import com.seltatia.editor.presentation.EditorView;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.K_2;
import kotlin.Unit;

/**
 * Forwards the wishes of the background panel to the editor view within the given scope.
 */
public final class OverlapBackgroundCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorView editorView;
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so any other type fails
     * there with ClassCastException.
     */
    public Object scope;

    /**
     * The arity 2 passed up matches Function2: a scope and a continuation.
     */
    public OverlapBackgroundCollector(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.editorView = editorView;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        OverlapBackgroundCollector collector = new OverlapBackgroundCollector(editorView, continuation);
        collector.scope = coroutineScope;
        return collector;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each call gets its own instance, so the scope given to one call is never seen by
        // another.
        return ((OverlapBackgroundCollector) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before the panel is touched.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        BackgroundPanelView view = editorView.backgroundPanel;
        // The panel must be assigned before this runs; otherwise an
        // UninitializedPropertyAccessException naming vOverlapToolBackground is thrown.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolBackground");
            throw null;
        }
        K_2 emitter = view.getWishEmitter();
        // The forwarder gets a null continuation, and the body returns Unit without suspending.
        CoroutineUtilsKt.launchCollect(CoroutineUtilsKt.transform(new EditorEventForwarder(editorView, null), emitter), coroutineScope);
        return Unit.INSTANCE;
    }
}
