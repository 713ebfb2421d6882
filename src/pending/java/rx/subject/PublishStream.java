/*
 * Multicasts each emitted value to the observers subscribed at that moment, keeping
 * PublishSubscription objects in a copy-on-write array inside an AtomicReference. Subscribe and
 * remove build a new array and swap it in with compareAndSet, retrying when another thread changed
 * it first. emit therefore loops over a stable snapshot without locking. Disposed subscriptions
 * are skipped by emit and taken out of the array by remove.
 */
package rx.subject;

import reactive.Observer;

import stream.BaseStream;

import java.util.concurrent.atomic.AtomicReference;

public final class PublishStream extends BaseStream {
    /**
     * Shared zero-length sentinel, restored when the last subscriber leaves and checked by
     * identity in remove.
     */
    public static final PublishSubscription[] EMPTY = new PublishSubscription[0];
    public final AtomicReference subscribers = new AtomicReference(EMPTY);

    @Override // stream.BaseStream
    public final void emit(Object obj) {
        if (obj != null) {
            // Subscribers added during this loop miss the value, and disposed ones are skipped.
            for (PublishSubscription publishSubscription : (PublishSubscription[]) this.subscribers.get()) {
                if (!publishSubscription.get()) {
                    publishSubscription.observer.onNext(obj);
                }
            }
            return;
        }
        // Null values are rejected before any observer sees them.
        throw new NullPointerException("value == null");
    }

    @Override // stream.BaseStream
    public final void subscribeObserver(Observer observer) {
        PublishSubscription publishSubscription = new PublishSubscription(observer, this);
        // onSubscribe runs before the subscription joins the array, so an observer may dispose it
        // immediately.
        observer.onSubscribe(publishSubscription);
        while (true) {
            PublishSubscription[] current = (PublishSubscription[]) this.subscribers.get();
            int length = current.length;
            PublishSubscription[] updated = new PublishSubscription[length + 1];
            System.arraycopy(current, 0, updated, 0, length);
            updated[length] = publishSubscription;
            // After a failed swap the array has changed, so the outer loop rebuilds from the newer
            // array.
            do {
                if (this.subscribers.compareAndSet(current, updated)) {
                    // A dispose that ran before the add found nothing to remove, so the check
                    // repeats once the subscription is in the array.
                    if (publishSubscription.get()) {
                        remove(publishSubscription);
                    }
                    return;
                }
            } while (this.subscribers.get() == current);
        }
    }

    public final void remove(PublishSubscription publishSubscription) {
        PublishSubscription[] updated;
        while (true) {
            int length;
            PublishSubscription[] current = (PublishSubscription[]) this.subscribers.get();
            PublishSubscription[] empty = EMPTY;
            // An empty array or a subscription not found, for example one already removed, leaves
            // the array untouched.
            if (current != empty && (length = current.length) != 0) {
                int i = 0;
                int index = -1;
                while (true) {
                    if (i >= length) {
                        break;
                    } else if (current[i] == publishSubscription) {
                        index = i;
                        break;
                    } else {
                        i++;
                    }
                }
                if (index >= 0) {
                    if (length == 1) {
                        updated = empty;
                    } else {
                        updated = new PublishSubscription[length - 1];
                        // Copies the elements before and after index. Example: length 3, index 1
                        // keeps [0] and [2].
                        System.arraycopy(current, 0, updated, 0, index);
                        System.arraycopy(current, index + 1, updated, index, (length - index) - 1);
                    }
                    do {
                        if (this.subscribers.compareAndSet(current, updated)) {
                            return;
                        }
                    } while (this.subscribers.get() == current);
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }
}
