/*
 * A two-argument suspend block that delivers one captured value to one captured StateConsumer and
 * finishes with Unit without ever suspending.
 */
package app.flow2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SendValueLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final J.StateConsumer $collector;
    public final Object $value;
    public SendValueLambda(J.StateConsumer fc, Object value, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$collector = fc;
        this.$value = value;
    }

    @Override
    public kotlin.coroutines.Continuation create(Object o, kotlin.coroutines.Continuation continuation) {
        // Each run gets a fresh instance with the same consumer and value, since SuspendLambda
        // objects hold per-run state.
        return new SendValueLambda(this.$collector, this.$value, continuation);
    }

    @Override
    public Object invoke(Object coroutineScopeHolder, Object o) {
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) o;
        // The first argument must be a CoroutineScope or the cast fails; the body then starts at
        // once with Unit.
        return ((SendValueLambda) create((CoroutineScope) coroutineScopeHolder, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here before the consumer sees the value.
        kotlin.ResultKt.throwOnFailure(result);
        this.$collector.accept(this.$value);
        return kotlin.Unit.INSTANCE;
    }
}
