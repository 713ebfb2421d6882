/*
 * Adapts a Kotlin function taking a View into a click listener, passing each clicked view straight
 * to that function.
 */
package com.seltatia.onboarding.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ForwardingClickListener implements View.OnClickListener {
    private final Function1<? super View, Unit> delegate;

    ForwardingClickListener(Function1<? super View, Unit> function1) {
        this.delegate = function1;
    }

    @Override
    public final void onClick(View view) {
        // The delegate returns Unit, so the not-null check only fails if it returns null.
        Intrinsics.checkNotNullExpressionValue(this.delegate.invoke(view), "invoke(...)");
    }
}
