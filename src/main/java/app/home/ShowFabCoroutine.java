/*
 * Scales the profile tooltip highlight view back to its natural size on both axes over 200 ms.
 * Only scale is animated; visibility and alpha are untouched. The coroutine returns as soon as the
 * animation starts.
 */
package app.home;

import android.view.View;

import com.seltatia.main.home.HomeActivity;

import databinding.ActivityHomeBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class ShowFabCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeActivity activity;

    public ShowFabCoroutine(HomeActivity homeActivity, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ShowFabCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShowFabCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so no animation starts in that case.
        ResultKt.throwOnFailure(obj);
        ActivityHomeBinding binding = this.activity.binding;
        if (binding != null) {
            ((View) binding.vProfileTooltipHighlight).animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
            return Unit.INSTANCE;
        }
        // Reached when the activity's binding is unset; the exception carries the property name
        // binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
