package analytics.events;

import analytics2.SessionTracker;

import app.coroutines2.SuspendLambda;

import com.seltatia.PrismaApplication;

import coroutine.context.Continuation;
import coroutine.intrinsics.CoroutineSuspendState;

import functions.SuspendFunction2;

import results.ResultUtils;

import util.functional.UnitResult;

/**
 * Starts or stops the application's offline session tracker according to a boolean flag.
 */
public final class FlagToggleLambda extends SuspendLambda implements SuspendFunction2
{
    public boolean enabled;
    public final PrismaApplication application;
    
    public FlagToggleLambda(final PrismaApplication application, final Continuation continuation) {
        super(2, continuation);
        this.application = application;
    }
    
    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        final FlagToggleLambda flagToggleLambda = new FlagToggleLambda(this.application, continuation);
        flagToggleLambda.enabled = ((Boolean)o).booleanValue();
        return flagToggleLambda;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Boolean enabled = (Boolean)o;
        enabled.booleanValue();
        // Runs the body at once on a fresh copy. The body never suspends, so the result is always
        // Unit.
        final FlagToggleLambda flagToggleLambda = (FlagToggleLambda)this.create(enabled, (Continuation)o2);
        final UnitResult unit = UnitResult.INSTANCE;
        flagToggleLambda.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSuspendState coroutine_SUSPENDED = CoroutineSuspendState.COROUTINE_SUSPENDED;
        // A failed prior result is rethrown before the tracker is touched.
        ResultUtils.throwOnFailure(o);
        // A false flag calls onAppStart and a true flag calls onAppStop.
        if (!this.enabled) {
            ((SessionTracker)this.application.getOfflineSessionTracker()).onAppStart();
        }
        else {
            ((SessionTracker)this.application.getOfflineSessionTracker()).onAppStop();
        }
        return UnitResult.INSTANCE;
    }
}
