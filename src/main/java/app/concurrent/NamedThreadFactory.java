/*
 * A thread factory that gives every thread it creates the same fixed name and daemon flag.
 */
package app.concurrent;

import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class NamedThreadFactory implements ThreadFactory {

    public final boolean daemon;

    public final String threadName;

    public NamedThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(Runnable r) {
        // A null name from the constructor throws NullPointerException here, before any thread is
        // created.
        Intrinsics.checkNotNullParameter(this.threadName, "$name");

        Thread thread = new Thread(r, this.threadName);

        // Daemon threads do not keep the JVM running by themselves.
        thread.setDaemon(this.daemon);

        return thread;
    }

}
