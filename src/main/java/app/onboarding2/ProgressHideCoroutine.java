/*
 * Ends the loading state of the second onboarding screen: it makes the dialog cancelable again,
 * hides the progress view and shows the content container, the close button and the login view.
 * Like OnboardingTextCoroutine, its body returns Unit without suspending and invoke always returns
 * Unit. It needs owner.binding to be set already.
 */
package app.onboarding2;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.media.AppUtils;
import app.onboarding.binding.ItemHolder;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.seltatia.widgets.progress.PrismaProgressView;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ProgressHideCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingFragment2 owner;

    public ProgressHideCoroutine(final OnboardingFragment2 owner, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        // A new instance per start, bound to the same owner; the scope is not kept.
        return new ProgressHideCoroutine(this.owner, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final ProgressHideCoroutine progressHideCoroutine = (ProgressHideCoroutine)this.create((CoroutineScope)o, (Continuation)o2);
        final Unit instance = Unit.INSTANCE;
        progressHideCoroutine.invokeSuspend(instance);
        return instance;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failed Result; with the Unit that invoke passes,
        // nothing happens.
        ResultKt.throwOnFailure(o);
        final OnboardingFragment2 owner = this.owner;
        final Dialog dialog = owner.getDialog();
        // getDialog is null when the fragment has no dialog; then the cancel flag is skipped and
        // only the views change.
        if (dialog != null) {
            dialog.setCancelable(true);
        }
        final ItemHolder binding = owner.binding;
        // Every view step rereads owner.binding and throws UninitializedPropertyAccessException if
        // it is null; a throw partway leaves the earlier views already switched.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final PrismaProgressView vProgress = binding.vProgress;
        Intrinsics.checkNotNullExpressionValue(vProgress, "vProgress");
        AppUtils.setGone(vProgress);
        final ItemHolder binding2 = owner.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final LinearLayout vContentContainer = binding2.vContentContainer;
        Intrinsics.checkNotNullExpressionValue(vContentContainer, "vContentContainer");
        AppUtils.showView(vContentContainer);
        final ItemHolder binding3 = owner.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final AppCompatImageView vClose = binding3.vClose;
        Intrinsics.checkNotNullExpressionValue(vClose, "vClose");
        AppUtils.showView(vClose);
        final ItemHolder binding4 = owner.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final TextView vLogin = binding4.vLogin;
        Intrinsics.checkNotNullExpressionValue(vLogin, "vLogin");
        AppUtils.showView(vLogin);
        return Unit.INSTANCE;
    }
}
