/*
 * Validates the email typed on the sign-in screen and, if it passes, starts sending it. invoke
 * makes a fresh copy through create and runs invokeSuspend on it at once; the body never suspends,
 * so it finishes within that call. A failing address marks the hint layout selected and shows an
 * error text. A passing address is stored on the activity and handed to a new sendEmail coroutine.
 */
package app.signin;

import android.util.Patterns;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltatia.auth.SignInActivity;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.media.AppUtils;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import launcher.CoroutineLauncher;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class EmailValidationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SignInActivity activity;

    public EmailValidationCoroutine(SignInActivity activity, Continuation completion) {
        // Arity 2 matches the scope and completion arguments that invoke takes.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object object, Continuation completion) {
        // The scope argument is not kept; only the activity and the new completion go into the
        // copy.
        return new EmailValidationCoroutine(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        EmailValidationCoroutine coroutine = (EmailValidationCoroutine) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The value returned by invokeSuspend is dropped, and Unit is returned instead.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        ResultKt.throwOnFailure(object);
        SignInActivity activity = this.activity;
        SignInBinding binding = activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            String email = ((EditText) binding.rootFrame).getText().toString();
            // An empty string already fails the length test, so the matcher runs only on non-empty
            // text.
            if (email.length() <= 0 || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                // The binding is read again from the activity and checked before each use.
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                ((LinearLayout) binding.hintText).setSelected(true);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextView errorText = binding.titleText;
                Intrinsics.checkNotNullExpressionValue(errorText, "tvEmailError");
                AppUtils.showView(errorText);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.titleText.setText(2131886819);
            } else {
                // The email is stored before sendEmail is launched, so it is kept whether or not
                // the send succeeds.
                activity.setEmail(email);
                // The lambda captures this validated string, not any later edit of the field.
                CoroutineLauncher.launch(activity, null, (scope, completion) -> SendEmailCoroutineKt.sendEmail(scope, activity, email, completion), 3);
            }

            return Unit.INSTANCE;
        }
    }
}
