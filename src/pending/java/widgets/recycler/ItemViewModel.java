package widgets.recycler;

import app.coroutine.n2_2;

/**
 * Класс для айтема во фреймворке.
 */
public abstract class ItemViewModel {

    /**
     * One subject per model, reused across every bind of it.
     */
    private final e6.b_2 lifecycleSubject = new e6.b_2();

    public abstract void bindViewHolder(ItemHolder itemHolder);

    public void createBinder() {
        // Sent on every bind, not only the first.
        this.lifecycleSubject.i(LifecycleEvent.CREATE);
    }

    public abstract ItemHolder createViewHolder();

    public abstract int layoutId();

    public P5.b_2 lifecycle() {
        return new Y5.f_2(this.lifecycleSubject);
    }

    public void unbind() {
        this.lifecycleSubject.i(LifecycleEvent.UNBIND);
    }

    public abstract void unbindViewHolder(ItemHolder itemHolder);

    /**
     * Для связывания с жизненным циклом айтема
     */
    public J5.a_2 bindUntilEvent(Object event) {
        // Any argument other than a LifecycleEvent throws ClassCastException.
        return bindUntilEvent((LifecycleEvent) event);
    }

    /**
     * Для связывания с жизненным циклом айтема
     */
    public <T> J5.a_2 bindUntilEvent(LifecycleEvent lifecycleEvent) {
        return n2_2.b(this.lifecycleSubject, lifecycleEvent);
    }

    /**
     * Для связывания с жизненным циклом айтема
     */
    public <T> J5.a_2 bindToLifecycle() {
        // Same as bindUntilEvent(LifecycleEvent.UNBIND).
        return n2_2.b(this.lifecycleSubject, LifecycleEvent.UNBIND);
    }
}
