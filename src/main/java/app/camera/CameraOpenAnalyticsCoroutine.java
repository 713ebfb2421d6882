/*
 * Coroutine body that opens the editor from the CameraFragment's activity through
 * ActionFactory.openEditor, passing "camera", null and an empty string. invoke builds a fresh
 * instance via create and runs invokeSuspend directly; with no suspension point the editor launch
 * happens before invoke returns Unit.
 */
package app.camera;

import kotlinx.coroutines.CoroutineScope;

import com.seltatia.camera.ui.CameraFragment;
import com.seltatia.editor.presentation.EditorView;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import app.signin.ActionFactory;

public final class CameraOpenAnalyticsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraFragment fragment;

    public CameraOpenAnalyticsCoroutine(CameraFragment cameraFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = cameraFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CameraOpenAnalyticsCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object value, Object coroutine) {
        CoroutineScope global = (CoroutineScope) value;
        Continuation continuation = (Continuation) coroutine;
        Unit unit = Unit.INSTANCE;
        ((CameraOpenAnalyticsCoroutine) create(global, continuation)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Any failure carried in the resume result is rethrown before the editor is opened.
        ResultKt.throwOnFailure(obj);
        int companion = EditorView.REQUEST_CODE;
        CameraFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is detached, so this must
        // run while the fragment is attached to an activity.
        ActionFactory.openEditor(fragment.requireActivity(), "camera", null, "");
        return Unit.INSTANCE;
    }
}
