/*
 * A coroutine body that shows a short Toast with a fixed string resource in the fragment's
 * context. create binds a copy to a new continuation, and invoke runs that copy once and returns
 * Unit.
 */
package app.signin;

import android.widget.Toast;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class ToastCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final OnboardingFragment fragment;

    public ToastCoroutine(OnboardingFragment onboardingFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = onboardingFragment;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ToastCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ToastCoroutine toastCoroutine = (ToastCoroutine) create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        toastCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failure result is rethrown before the toast. requireContext throws if the fragment is
        // no longer attached when this runs.
        ResultKt.throwOnFailure(object);
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.fragment.requireContext(), 2131886821, 0).show();
        return Unit.INSTANCE;
    }
}
