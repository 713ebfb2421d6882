/*
 * Suspend lambda that, given a coroutine scope, connects the frames panel to the editor view. It
 * reads the panel's wish emitter, wraps it with an EditorStateForwarder via
 * CoroutineUtilsKt.transform, and passes the result and the scope to launchCollect. invoke goes
 * through create, which makes a new instance holding the scope, and runs its body immediately.
 */
package app.editor.actions2;

import app.coroutine.CoroutineUtilsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.library2.FramesPanelView;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import com.seltatia.editor.presentation.EditorView;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.K_2;
import kotlin.Unit;

/**
 * Forwards the wishes of the frames panel to the editor view within the given scope.
 */
public final class OverlapFrameCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditorView editorView;
    /**
     * Set only by create and later cast to CoroutineScope, so a scope of any other type
     * throws ClassCastException in invokeSuspend.
     */
    public Object scope;

    /**
     * Arity 2 matches the Function2 shape of this lambda: a scope and a continuation.
     */
    public OverlapFrameCollector(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.editorView = editorView;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        OverlapFrameCollector collector = new OverlapFrameCollector(editorView, continuation);
        collector.scope = coroutineScope;
        return collector;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // A new instance per call keeps each call's scope separate.
        return ((OverlapFrameCollector) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before any panel access.
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        FramesPanelView view = editorView.framesPanel;
        // framesPanel has to be set before this runs; if it is not, an
        // UninitializedPropertyAccessException naming vOverlapToolFrame is thrown.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolFrame");
            throw null;
        }
        K_2 emitter = view.getWishEmitter();
        // The forwarder is built with a null continuation, and the body itself returns Unit
        // without suspending.
        CoroutineUtilsKt.launchCollect(CoroutineUtilsKt.transform(new EditorStateForwarder(editorView, null), emitter), coroutineScope);
        return Unit.INSTANCE;
    }
}
