package com.seltatia.rx;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Blocking deque that inserts new elements at the head, so they are taken in LIFO order.
 */
public class StackBlockingDeque<E> extends LinkedBlockingDeque<E> {

    private static final long serialVersionUID = -4854985351588039351L;

    @Override
    public boolean add(final E elem) {
        // Head insertion makes take and poll, which remove from the head, return the newest
        // element first.
        return (super.offerFirst(elem));
    }

    @Override
    public boolean offer(final E elem) {
        return (super.offerFirst(elem));
    }

    @Override
    public boolean offer(final E elem, final long timeout, final TimeUnit unit) throws InterruptedException {
        return (super.offerFirst(elem, timeout, unit));
    }

    @Override
    public void put(final E elem) throws InterruptedException {
        // Blocks while the deque is full.
        super.putFirst(elem);
    }
}
