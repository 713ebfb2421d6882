/*
 * Makes the profile tooltip's highlight, pointer image and text visible, in that order, in one
 * pass with no suspension. Only visibility changes; alpha, scale and translation are left as they
 * are. FadeInViewsCoroutine and ShowFabCoroutine in this package animate the alpha, offset and
 * scale of these same views.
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

public final class ShowProfileTooltipCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeActivity activity;

    public ShowProfileTooltipCoroutine(HomeActivity homeActivity, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new ShowProfileTooltipCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShowProfileTooltipCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume with a failure is rethrown before any view changes.
        ResultKt.throwOnFailure(obj);
        HomeActivity homeActivity = this.activity;
        ActivityHomeBinding binding = homeActivity.binding;
        if (binding != null) {
            View view = (View) binding.vProfileTooltipHighlight;
            // A null bound view fails this check and throws before it is shown.
            Intrinsics.checkNotNullExpressionValue(view, "vProfileTooltipHighlight");
            // View.VISIBLE makes the highlight take part in layout and drawing. If its alpha is 0
            // from an earlier fade-out, it still shows nothing.
            view.setVisibility(View.VISIBLE);
            // binding is read again before each view. A missing binding at a later read throws
            // after the earlier views have already been shown.
            ActivityHomeBinding binding2 = homeActivity.binding;
            if (binding2 != null) {
                // The bound field is cast to AppCompatImageView, so a different view type there
                // fails the cast before visibility is set.
                AppCompatImageView appCompatImageView = (AppCompatImageView) binding2.ivProfileTooltipPointer;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "ivProfileTooltipPointer");
                appCompatImageView.setVisibility(View.VISIBLE);
                ActivityHomeBinding binding3 = homeActivity.binding;
                if (binding3 != null) {
                    TextView textView = (TextView) binding3.tvProfileTooltip;
                    Intrinsics.checkNotNullExpressionValue(textView, "tvProfileTooltip");
                    // The text is shown last, and the method then returns Unit with all three
                    // views visible, whatever their previous visibility was.
                    textView.setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // This outer branch is taken when binding is unset at the first read, so no view changes
        // at all.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
