package app.editor.actions2;

import app.coroutine.CoroutineUtilsKt;
import app.coroutines.CoroutineScopeHolder;
import app.coroutines2.SuspendLambda;
import app.library2.FilterStrengthPanelView;
import app.result.ResultUtils;
import app.subscription.Intrinsics;
import com.seltatia.editor.presentation.EditorView;
import app.functions.SuspendFunction2;
import coroutine.context.Continuation;
import coroutine.intrinsics.CoroutineSuspendState;
import kotlinx.coroutines.flow.K_2;
import util.functional.UnitResult;

/**
 * Forwards the wishes of the intensity panel to the editor view within the given scope.
 */
public final class OverlapIntensityCollector extends SuspendLambda implements SuspendFunction2 {
    public final EditorView editorView;
    /**
     * Assigned in create and cast to CoroutineScopeHolder in invokeSuspend; any other type throws
     * ClassCastException.
     */
    public Object scope;

    public OverlapIntensityCollector(EditorView editorView, Continuation continuation) {
        super(2, continuation);
        this.editorView = editorView;
    }

    /**
     * Produces a new collector per call, so scope and continuation are never shared between
     * launches.
     */
    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        OverlapIntensityCollector collector = new OverlapIntensityCollector(editorView, continuation);
        collector.scope = coroutineScope;
        return collector;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OverlapIntensityCollector) create(coroutineScope, (Continuation) continuation)).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendState suspendState = CoroutineSuspendState.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, before the panel is touched.
        ResultUtils.throwOnFailure(result);
        CoroutineScopeHolder coroutineScope = (CoroutineScopeHolder) scope;
        FilterStrengthPanelView view = editorView.intensityPanel;
        // A null intensity panel is reported as the uninitialized vOverlapToolIntensity property
        // and stops the body.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vOverlapToolIntensity");
            throw null;
        }
        K_2 emitter = view.getWishEmitter();
        // Intensity wishes go through EditorCommandForwarder into coroutineScope; this body
        // returns unit without waiting for them.
        CoroutineUtilsKt.launchCollect(CoroutineUtilsKt.transform(new EditorCommandForwarder(editorView, null), emitter), coroutineScope);
        return UnitResult.INSTANCE;
    }
}
