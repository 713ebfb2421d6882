package app.camera;

import app.coroutines.CoroutineScopeHolder;

import android.widget.Toast;

import com.seltatia.camera.ui.CameraFragment;

import functions.SuspendFunction2;
import coroutine.context.Continuation;
import app.coroutines2.SuspendLambda;
import util.functional.UnitResult;
import intrinsics.CoroutineSuspendState;
import results.ResultUtils;

/**
 * Shows a short toast and re-enables the camera controls. The body has no suspension point.
 */
public final class CameraErrorToastCoroutine extends SuspendLambda implements SuspendFunction2 {
    public final CameraFragment fragment;

    public CameraErrorToastCoroutine(CameraFragment cameraFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cameraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CameraErrorToastCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object coroutine) {
        CoroutineScopeHolder global = (CoroutineScopeHolder) value;
        Continuation continuation = (Continuation) coroutine;
        UnitResult unit = UnitResult.INSTANCE;
        ((CameraErrorToastCoroutine) create(global, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSuspendState state = CoroutineSuspendState.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        CameraFragment fragment = this.fragment;
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(fragment.Q(), 2131886157, 0).show();
        // This undoes the disable made on a shutter tap, so the user can try again.
        fragment.setControlsEnabled(true);
        return UnitResult.INSTANCE;
    }
}
