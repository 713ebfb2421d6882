/*
 * Links one observer to a PublishStream, using the inherited boolean as the disposed flag. Only
 * the first dispose call, which flips it from false to true, removes the subscription from the
 * stream.
 */
package rx.subject;

import disposable.Disposable;

import reactive.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PublishSubscription extends AtomicBoolean implements Disposable {
    private static final long serialVersionUID = 3562861878281475070L;
    public final Observer observer;
    public final PublishStream subject;

    public PublishSubscription(Observer observer, PublishStream subject) {
        this.observer = observer;
        this.subject = subject;
    }

    @Override // disposable.Disposable
    public final void dispose() {
        if (compareAndSet(false, true)) {
            this.subject.remove(this);
        }
    }
}
