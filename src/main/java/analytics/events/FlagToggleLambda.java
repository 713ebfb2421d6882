/*
 * Coroutine body that takes a Boolean flag and toggles the application's offline session tracker.
 * A true flag calls onAppStop and a false flag calls onAppStart. create copies the flag into a
 * fresh instance. invoke builds that instance and runs invokeSuspend directly, so the work
 * finishes before invoke returns Unit.
 */
package analytics.events;

import analytics2.SessionTracker;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.seltatia.PrismaApplication;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.Unit;

public final class FlagToggleLambda extends SuspendLambda implements Function2<Object, Object, Object>
{
    /**
     * Set only by create; an instance made straight from the constructor keeps false.
     */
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
        // Unboxing here throws NullPointerException on a null argument before any instance is
        // created.
        enabled.booleanValue();
        final FlagToggleLambda flagToggleLambda = (FlagToggleLambda)this.create(enabled, (Continuation)o2);
        final Unit unit = Unit.INSTANCE;
        flagToggleLambda.invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; the Unit passed by invoke goes through.
        ResultKt.throwOnFailure(o);
        // The branch is inverted: false starts the tracker and true stops it.
        if (!this.enabled) {
            ((SessionTracker)this.application.getOfflineSessionTracker()).onAppStart();
        }
        else {
            ((SessionTracker)this.application.getOfflineSessionTracker()).onAppStop();
        }
        return Unit.INSTANCE;
    }
}
