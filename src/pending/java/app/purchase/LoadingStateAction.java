/*
 * Coroutine body that reacts to a boolean signal by restarting subscription loading on the given
 * SubscriptionLoader.
 */
package app.purchase;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class LoadingStateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean triggered;
    public final SubscriptionLoader loader;

    public LoadingStateAction(SubscriptionLoader subscriptionLoader, Continuation continuation0) {
        super(2, continuation0);
        this.loader = subscriptionLoader;
    }

    /**
     * Each run gets a fresh instance holding the loader and the signal value; a null or
     * non-Boolean argument fails at the cast or the unboxing.
     */
    @Override
    public final Continuation create(Object object0, Continuation continuation0) {
        LoadingStateAction action = new LoadingStateAction(this.loader, continuation0);
        action.triggered = (Boolean) object0;
        return action;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        return ((LoadingStateAction) this.create(((boolean) (((Boolean) object0))), ((Continuation) object1))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object0) {
        ResultKt.throwOnFailure(object0);
        // On true it cancels any running load job, marks the loader loaded and launches a new
        // load; on false it returns without touching the loader. The new Job is not stored in
        // loadJob here.
        if (this.triggered) {
            SubscriptionLoader subscriptionLoader = this.loader;
            Job job0 = subscriptionLoader.loadJob;
            if (job0 != null) {
                job0.cancel(null);
            }
            subscriptionLoader.loaded = true;
            subscriptionLoader.loadSubscriptions();
        }
        return Unit.INSTANCE;
    }
}
