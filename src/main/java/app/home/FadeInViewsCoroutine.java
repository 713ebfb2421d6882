/*
 * Animates the profile tooltip's pointer image and text back to full opacity and zero vertical
 * offset, each over 200 ms. Both animations are started and the coroutine returns without waiting
 * for them, finishing in a single invokeSuspend call. The activity's binding must already be set.
 */
package app.home;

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

public final class FadeInViewsCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeActivity activity;

    public FadeInViewsCoroutine(HomeActivity homeActivity, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new FadeInViewsCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((FadeInViewsCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        HomeActivity homeActivity = this.activity;
        ActivityHomeBinding binding = homeActivity.binding;
        if (binding != null) {
            ((AppCompatImageView) binding.ivProfileTooltipPointer).animate().alpha(1.0f).translationY(0.0f).setDuration(200L).start();
            ActivityHomeBinding binding2 = homeActivity.binding;
            if (binding2 != null) {
                ((TextView) binding2.tvProfileTooltip).animate().alpha(1.0f).translationY(0.0f).setDuration(200L).start();
                return Unit.INSTANCE;
            }
            // binding is read again before the text view. If it is unset at that point, the
            // pointer animation has already started when the exception is thrown.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
