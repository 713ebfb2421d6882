/*
 * Base for one list row. Subclasses supply a layout id, create an ItemHolder and bind or unbind
 * it, while a BehaviorSubject carries the row's lifecycle events. ItemAdapter emits CREATE before
 * each bind and UNBIND on recycle. Streams composed with bindToLifecycle therefore complete when
 * the row is recycled.
 */
package widgets.recycler;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Класс для айтема во фреймворке.
 */
public abstract class ItemViewModel {

    /**
     * BehaviorSubject replays the latest event to new subscribers, so a late subscriber still sees
     * the current phase.
     */
    private final BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    public abstract void bindViewHolder(ItemHolder itemHolder);

    public void createBinder() {
        this.lifecycleSubject.onNext(LifecycleEvent.CREATE);
    }

    public abstract ItemHolder createViewHolder();

    public abstract int layoutId();

    public Observable<LifecycleEvent> lifecycle() {
        // hide exposes the events read-only, so outside code cannot emit into the subject.
        return this.lifecycleSubject.hide();
    }

    public void unbind() {
        this.lifecycleSubject.onNext(LifecycleEvent.UNBIND);
    }

    public abstract void unbindViewHolder(ItemHolder itemHolder);

    /**
     * Для связывания с жизненным циклом айтема
     */
    public LifecycleTransformer bindUntilEvent(Object event) {
        // A value that is not a LifecycleEvent fails the cast with ClassCastException.
        return bindUntilEvent((LifecycleEvent) event);
    }

    /**
     * Для связывания с жизненным циклом айтема
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(LifecycleEvent lifecycleEvent) {
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, lifecycleEvent);
    }

    /**
     * Для связывания с жизненным циклом айтема
     */
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The same as bindUntilEvent(UNBIND).
        return RxLifecycle.bindUntilEvent(this.lifecycleSubject, LifecycleEvent.UNBIND);
    }
}
