package app.camera;

import app.coroutines.CoroutineScopeHolder;

import com.seltatia.camera.ui.CameraFragment;
import com.seltatia.editor.presentation.EditorView;

import functions.SuspendFunction2;
import coroutine.context.Continuation;
import app.coroutines2.SuspendLambda;
import util.functional.UnitResult;
import intrinsics.CoroutineSuspendState;
import results.ResultUtils;
import app.signin.ActionFactory;

/**
 * Suspend lambda that opens the editor from the camera screen. It has no suspension point, so the
 * body runs to completion on its first resume.
 */
public final class CameraOpenAnalyticsCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final CameraFragment fragment;

    public CameraOpenAnalyticsCoroutine(CameraFragment cameraFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cameraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CameraOpenAnalyticsCoroutine(this.fragment, continuation);
    }

    /**
     * Each invoke builds a fresh instance for the given continuation and runs it at once with a
     * unit input.
     */
    @Override
    public final Object invoke(Object value, Object coroutine) {
        CoroutineScopeHolder global = (CoroutineScopeHolder) value;
        Continuation continuation = (Continuation) coroutine;
        UnitResult unit = UnitResult.INSTANCE;
        ((CameraOpenAnalyticsCoroutine) create(global, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendState state = CoroutineSuspendState.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown here, before any work is done.
        ResultUtils.throwOnFailure(obj);
        int companion = EditorView.companion;
        CameraFragment fragment = this.fragment;
        // The editor is told its source is "camera", with an empty final argument.
        ActionFactory.openEditor(fragment.P(), "camera", null, "");
        return UnitResult.INSTANCE;
    }
}
