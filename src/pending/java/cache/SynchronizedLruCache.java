/*
 * Subclasses e_2 so that calls to c and b on one instance run while holding its own lock object,
 * one thread at a time.
 */
package cache;

import layout.solver.e_2;

/**
 * Операции базового класса выполняются под общей блокировкой.
 */
public final class SynchronizedLruCache extends e_2 {

    public final Object lock;

    public SynchronizedLruCache(int capacity) {
        super(capacity, 1);
        this.lock = new Object();
    }

    @Override
    public Object c() {
        synchronized (lock){
            return super.c();
        }
    }

    @Override
    public boolean b(Object newValue) {
        synchronized (lock){
            return super.b(newValue);
        }
    }
}
