/*
 * A coroutine body that works on the activity's binding: it shows the PrismaProgressView held in
 * second, hides the WebView held in third, then returns Unit. create builds a copy bound to a new
 * continuation, and invoke runs that copy's body once, directly.
 */
package app.signin;

import android.webkit.WebView;

import com.seltatia.auth.AppleSignInActivity;
import com.seltatia.widgets.progress.PrismaProgressView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.media.AppUtils;
import analytics.events.DependencyProvider;
import kotlin.ResultKt;

public final class ShowSignInProgressCoroutine
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final AppleSignInActivity activity;

    public ShowSignInProgressCoroutine(AppleSignInActivity appleSignInActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = appleSignInActivity;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new ShowSignInProgressCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // invoke returns Unit itself instead of the body's result. The body never suspends and
        // also returns Unit, so the two agree.
        ShowSignInProgressCoroutine coroutine = (ShowSignInProgressCoroutine) create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // If the coroutine was resumed with a failure, this rethrows it and neither view is
        // changed.
        ResultKt.throwOnFailure(object);
        AppleSignInActivity appleSignInActivity = this.activity;
        // If binding was never set, this throws before either view changes.
        DependencyProvider binding = appleSignInActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PrismaProgressView prismaProgressView = (PrismaProgressView) binding.second;
        Intrinsics.checkNotNullExpressionValue(prismaProgressView, "pvSignIn");
        AppUtils.showView(prismaProgressView);
        DependencyProvider binding2 = appleSignInActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        WebView webView = (WebView) binding2.third;
        Intrinsics.checkNotNullExpressionValue(webView, "wvSignIn");
        AppUtils.setGone(webView);
        return Unit.INSTANCE;
    }
}
