/*
 * Fades the profile tooltip's highlight, pointer and text to transparent, each over 350 ms, all
 * started together. Only alpha changes: visibility and translation are left as they are, so the
 * views stay in the layout while invisible. The coroutine does not wait for the fades and
 * completes in one invokeSuspend call.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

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

public final class FadeOutViewsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeActivity activity;

    public FadeOutViewsCoroutine(HomeActivity homeActivity, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FadeOutViewsCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((FadeOutViewsCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeActivity homeActivity = this.activity;
        ActivityHomeBinding binding = homeActivity.binding;
        if (binding != null) {
            ((View) binding.vProfileTooltipHighlight).animate().alpha(0.0f).setDuration(350L).start();
            ActivityHomeBinding binding2 = homeActivity.binding;
            // Each later view rereads binding. An unset binding there throws after the earlier
            // fades have already begun, leaving a partial fade-out.
            if (binding2 != null) {
                ((AppCompatImageView) binding2.ivProfileTooltipPointer).animate().alpha(0.0f).setDuration(350L).start();
                ActivityHomeBinding binding3 = homeActivity.binding;
                if (binding3 != null) {
                    ((TextView) binding3.tvProfileTooltip).animate().alpha(0.0f).setDuration(350L).start();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // throwUninitializedPropertyAccessException itself throws, so the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
