package app.flow2;

import E6.z_2;
import app.coroutines2.g_2;
import s6.p_2;

/**
 * Coroutine body that passes one fixed value to the collector. create copies the collector and
 * value into a new instance for each continuation.
 */
public final class SendValueLambda extends g_2 implements p_2 {
    public final J.a_2 $collector;
    public final Object $value;
    public SendValueLambda(J.a_2 fc, Object value, k6.f_2 continuation) {
        super(2, continuation);
        this.$collector = fc;
        this.$value = value;
    }

    @Override
    public k6.f_2 create(Object o, k6.f_2 continuation) {
        return new SendValueLambda(this.$collector, this.$value, continuation);
    }

    @Override
    public Object invoke(Object coroutineScopeHolder, Object o) {
        k6.f_2 continuation = (k6.f_2) o;
        // Each invoke builds a fresh instance through create and runs that one, so calls never
        // share continuation state.
        return ((SendValueLambda) create((z_2) coroutineScopeHolder, continuation)).invokeSuspend(g6.p_2.a);
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object coroutine_suspended = l6.a_2.COROUTINE_SUSPENDED;
        d2.a_2.q(result);
        this.$collector.a(this.$value);
        return g6.p_2.a;
    }
}
