/*
 * Coroutine body that shows a short toast on the CameraFragment's context and then re-enables the
 * camera controls. invoke makes a fresh copy through create and runs invokeSuspend at once; the
 * body has no suspension point, so it finishes before invoke returns Unit.
 */
package app.camera;

import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import com.seltatia.camera.ui.CameraFragment;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class CameraErrorToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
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
        CoroutineScope global = (CoroutineScope) value;
        Continuation continuation = (Continuation) coroutine;
        Unit unit = Unit.INSTANCE;
        ((CameraErrorToastCoroutine) create(global, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any UI work, so on failure neither the
        // toast nor the control reset happens.
        ResultKt.throwOnFailure(obj);
        CameraFragment fragment = this.fragment;
        // requireContext throws IllegalStateException when the fragment is not attached, which
        // also skips setControlsEnabled.
        Toast.makeText(fragment.requireContext(), 2131886157, 0).show();
        fragment.setControlsEnabled(true);
        return Unit.INSTANCE;
    }
}
