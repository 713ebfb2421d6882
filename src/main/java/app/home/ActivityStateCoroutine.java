/*
 * Carries out the action recorded in the home activity's pendingAction field, then clears it.
 * Value 1 calls handlePendingLaunch, 8 and 9 run a HomeAction of type 0 and 1, and any other value
 * runs nothing.
 */
package app.home;

import com.seltatia.main.home.HomeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityStateCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final HomeActivity activity;

    public ActivityStateCoroutine(HomeActivity homeActivity, Continuation continuation) {
        super(2, (Continuation) continuation);
        this.activity = homeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance bound to the same activity. The body has no suspension
        // points, so invokeSuspend finishes in one call.
        return new ActivityStateCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ActivityStateCoroutine) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeActivity homeActivity = this.activity;
        int i = homeActivity.pendingAction;
        if (i != 1) {
            if (i != 8) {
                if (i == 9) {
                    homeActivity.runAction(new HomeAction(homeActivity, 1));
                }
            } else {
                homeActivity.runAction(new HomeAction(homeActivity, 0));
            }
        } else {
            HomeActivity.handlePendingLaunch(homeActivity);
        }
        // Reset even when no action matched, so a later run does nothing until pendingAction is
        // set again. For example, 8 runs HomeAction type 0 once, and the next run then sees 0.
        homeActivity.pendingAction = 0;
        return Unit.INSTANCE;
    }
}
