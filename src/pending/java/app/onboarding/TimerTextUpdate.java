package app.onboarding;

import android.widget.TextView;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.onboarding.binding.TimerViews;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import java.util.Arrays;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * Coroutine body that writes the captured minutes and seconds into the timer views. It never
 * suspends.
 */
public final class TimerTextUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimerViews binding;
    public final int minutes;
    public final int seconds;

    public TimerTextUpdate(TimerViews binding, int minutes, int seconds, Continuation continuation) {
        this.binding = binding;
        this.minutes = minutes;
        this.seconds = seconds;
        // 2 is the parameter count of invoke, matching Function2.
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored. Each call gets a fresh instance carrying the same
        // captured minutes, seconds and views.
        return new TimerTextUpdate(this.binding, this.minutes, this.seconds, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TimerTextUpdate)this.create(((CoroutineScope)scope), ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown before any view is touched.
        ResultKt.throwOnFailure(result);
        TimerViews views = this.binding;
        ((TextView)views.minutesView).setText(String.format("%02d", Arrays.copyOf(new Object[]{new Integer(this.minutes)}, 1)));
        views.secondsView.setText(String.format("%02d", Arrays.copyOf(new Object[]{new Integer(this.seconds)}, 1)));
        return Unit.INSTANCE;
    }
}
