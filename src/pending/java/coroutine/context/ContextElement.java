/*
 * A base for a coroutine context that is a single element with its own key. fold applies the
 * operation once, to the initial value and this element. get, plus and minusKey pass to
 * ContextHelper with this element as the receiver.
 */
package coroutine.context;

import app.coroutine.ContextHelper;

import functions.SuspendFunction2;

public abstract class ContextElement implements PaywallViewModel {
    public final CoroutineKey key;

    public ContextElement(CoroutineKey key) {
        this.key = key;
    }

    @Override
    public PaywallViewModel get(CoroutineKey key) {
        return ContextHelper.get(this, key);
    }

    @Override
    public final CoroutineKey getKey() {
        return this.key;
    }

    @Override
    public final Object fold(Object initial, SuspendFunction2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ContextHelper.plus(this, context);
    }

    @Override
    public CoroutineContext minusKey(CoroutineKey key) {
        return ContextHelper.minusKey(this, key);
    }
}
