package app.editor.actions2;

import app.coroutine.CoroutineUtilsKt;
import app.coroutines.CoroutineScopeHolder;
import app.coroutines2.SuspendLambda;
import app.library2.FramesPanelView;
import app.result.ResultUtils;
import app.subscription.Intrinsics;
import com.seltatia.editor.presentation.EditorView;
import app.functions.SuspendFunction2;
import coroutine.context.Continuation;
import coroutine.intrinsics.CoroutineSuspendState;
import kotlinx.coroutines.flow.K_2;
import util.functional.UnitResult;

/**
 * Forwards the wishes of the frames panel to the editor view within the given scope.
 */
public final class OverlapFrameCollector extends SuspendLambda implements SuspendFunction2 {
    public final EditorView editorView;
    /**
     * Set only by create and later cast to CoroutineScopeHolder, so a scope of any other type
     * throws ClassCastException in invokeSuspend.
     */
    public Object scope;

    public OverlapFrameCollector(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.editorView = editorView;
    }

    /**
     * Every launch gets its own collector bound to its own scope and continuation.
     */
    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        OverlapFrameCollector collector = new OverlapFrameCollector(editorView, continuation);
        collector.scope = coroutineScope;
        return collector;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OverlapFrameCollector) create(coroutineScope, (Continuation) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendState suspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        CoroutineScopeHolder coroutineScope = (CoroutineScopeHolder) scope;
        FramesPanelView view = editorView.framesPanel;
        // A null frames panel is reported as the uninitialized vOverlapToolFrame property before
        // any emitter is read.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolFrame");
            throw null;
        }
        K_2 emitter = view.getWishEmitter();
        // Frame wishes pass through EditorStateForwarder; the body returns unit at once, leaving
        // the collection running in coroutineScope.
        CoroutineUtilsKt.launchCollect(CoroutineUtilsKt.transform(new EditorStateForwarder(editorView, null), emitter), coroutineScope);
        return UnitResult.INSTANCE;
    }
}
