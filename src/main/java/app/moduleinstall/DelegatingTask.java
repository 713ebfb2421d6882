package app.moduleinstall;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds two objects picked by kind: a screen's root view and its web view (kind 13), or a concurrent map and a
 * reference queue (kind 2).
 */
public final class DelegatingTask {
    public int kind;
    public Object primary;
    public Object secondary;

    /**
     * The second argument is not stored, and primary and secondary stay null.
     */
    public DelegatingTask(int kind, int ignored) {
        this.kind = kind;
    }

    public DelegatingTask(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 2 holds a concurrent map (16 initial entries, load factor 0.75, concurrency level 10)
     * and a reference queue.
     */
    public DelegatingTask() {
        this.kind = 2;
        this.primary = new ConcurrentHashMap<>(16, 0.75F, 10);
        this.secondary = new ReferenceQueue<>();
    }
}
