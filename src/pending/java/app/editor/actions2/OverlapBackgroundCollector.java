package app.editor.actions2;

import app.coroutine.CoroutineUtilsKt;
import app.coroutines.CoroutineScopeHolder;
import app.coroutines2.SuspendLambda;
import app.library2.BackgroundPanelView;
import app.result.ResultUtils;
import app.subscription.Intrinsics;
import com.seltatia.editor.presentation.EditorView;
import app.functions.SuspendFunction2;
import coroutine.context.Continuation;
import coroutine.intrinsics.CoroutineSuspendState;
import kotlinx.coroutines.flow.K_2;
import util.functional.UnitResult;

/**
 * Forwards the wishes of the background panel to the editor view within the given scope.
 */
public final class OverlapBackgroundCollector extends SuspendLambda implements SuspendFunction2 {
    /**
     * The editor view whose panel is read and which receives the forwarded wishes; each copy made
     * by create shares it.
     */
    public final EditorView editorView;
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScopeHolder, so any other type fails
     * there with ClassCastException.
     */
    public Object scope;

    public OverlapBackgroundCollector(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.editorView = editorView;
    }

    /**
     * Each call builds a fresh collector bound to this scope and continuation, so one instance is
     * never reused across launches.
     */
    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        OverlapBackgroundCollector collector = new OverlapBackgroundCollector(editorView, continuation);
        collector.scope = coroutineScope;
        return collector;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Runs the body straight away with a unit result.
        return ((OverlapBackgroundCollector) create(coroutineScope, (Continuation) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendState suspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(result);
        CoroutineScopeHolder coroutineScope = (CoroutineScopeHolder) scope;
        BackgroundPanelView view = editorView.backgroundPanel;
        // A null panel is reported as the uninitialized vOverlapToolBackground property, so
        // execution never reaches getWishEmitter.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolBackground");
            throw null;
        }
        K_2 emitter = view.getWishEmitter();
        // The collection runs in coroutineScope; this body returns unit right after starting it,
        // without suspending.
        CoroutineUtilsKt.launchCollect(CoroutineUtilsKt.transform(new EditorEventForwarder(editorView, null), emitter), coroutineScope);
        return UnitResult.INSTANCE;
    }
}
