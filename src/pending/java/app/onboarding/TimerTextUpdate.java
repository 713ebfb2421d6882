/*
 * Runs as a two-argument suspend lambda that writes a captured minutes and seconds pair into two
 * timer text views, each zero-padded to two digits. invoke makes a new instance through create
 * with the given continuation and runs its body with the unit value. The body never suspends and
 * returns unit at once. The binding and both numbers are fixed at construction, and create copies
 * them into each new instance.
 */
package app.onboarding;

import android.widget.TextView;

import app.coroutines.CoroutineScopeHolder;
import app.coroutines2.SuspendLambdaBase;
import app.onboarding.binding.TimerViews;

import coroutine.context.ContinuationHandle;

import functions.SuspendFunction2;

import java.util.Arrays;

import results.ResultUtils;

import suspension.CoroutineSuspendState;

import util.functional.UnitResult;

public final class TimerTextUpdate extends SuspendLambdaBase implements SuspendFunction2 {
    public final TimerViews binding;
    public final int minutes;
    public final int seconds;

    public TimerTextUpdate(TimerViews binding, int minutes, int seconds, ContinuationHandle continuation) {
        // The 2 passed to the base is the lambda's arity, matching the scope and continuation that
        // invoke receives.
        super(2, continuation);
        this.binding = binding;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    @Override
    public final ContinuationHandle create(Object value, ContinuationHandle continuation) {
        return new TimerTextUpdate(this.binding, this.minutes, this.seconds, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is passed to create, which does not use it, so each run depends only
        // on the captured fields.
        return ((TimerTextUpdate)this.create(((CoroutineScopeHolder)scope), ((ContinuationHandle)continuation))).invokeSuspend(UnitResult.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSuspendState suspended = CoroutineSuspendState.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before either view is touched.
        ResultUtils.throwOnFailure(result);
        TimerViews views = this.binding;
        ((TextView)views.minutesView).setText(String.format("%02d", Arrays.copyOf(new Object[]{new Integer(this.minutes)}, 1)));
        views.secondsView.setText(String.format("%02d", Arrays.copyOf(new Object[]{new Integer(this.seconds)}, 1)));
        return UnitResult.INSTANCE;
    }
}
