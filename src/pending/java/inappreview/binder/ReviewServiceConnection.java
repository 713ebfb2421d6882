/*
 * Holds the binding state for the service named in serviceName: the bound connection and service
 * interface, the task sources still waiting, and a death recipient. Handlers come from a
 * process-wide map, so every instance with the same service name posts to one background thread.
 * failPendingRequests fails all waiting tasks under lock once the binder is gone.
 */
package inappreview.binder;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import connection.BoundConnection;

import recipients.BinderDeathHandler;

import tasks.TaskSource;

public final class ReviewServiceConnection {
    /**
     * Static and guarded by synchronizing on the map itself, so concurrent first calls create only
     * one thread per name.
     */
    public static final HashMap<String, Handler> handlers = new HashMap<>();
    public boolean isBound;
    public BoundConnection serviceConnection;
    public IInterface service;
    public final ArrayList pendingRequests = new ArrayList<>();
    /**
     * Guarded by lock; failPendingRequests empties it after failing each entry.
     */
    public final HashSet<TaskSource> pendingTaskSources = new HashSet<>();
    public final Object lock = new Object();
    /**
     * ServiceCleanupTask passes this to unlinkToDeath when it drops the service's death link.
     */
    public final BinderDeathHandler deathRecipient = new BinderDeathHandler(this, 1);
    public final AtomicInteger requestCount = new AtomicInteger(0);
    public final Context context;
    public final Logger2 logger;
    public final String serviceName;
    public final Intent bindIntent;
    public final WeakReference weakReference;

    public ReviewServiceConnection(Context context, Logger2 logger, Intent bindIntent) {
        this.context = context;
        this.logger = logger;
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.bindIntent = bindIntent;
        // Starts out referring to nothing.
        this.weakReference = new WeakReference<>(null);
    }

    // One handler thread per service name, shared across instances
    public final Handler getHandler() {
        HashMap<String, Handler> handlers = ReviewServiceConnection.handlers;
        Handler handler;
        synchronized (handlers) {
            if (!handlers.containsKey(this.serviceName)) {
                // Priority 10 is Android's background thread priority; the thread is started
                // before its looper is read.
                HandlerThread handlerThread = new HandlerThread(this.serviceName, 10);
                handlerThread.start();
                handlers.put(this.serviceName, new Handler(handlerThread.getLooper()));
            }
            handler = handlers.get(this.serviceName);
        }
        return handler;
    }

    public final void failPendingRequests() {
        synchronized (this.lock) {
            for (TaskSource taskSource : this.pendingTaskSources) {
                // Each task gets its own RemoteException whose message is the service name
                // followed by " : Binder has died."
                taskSource.setException(new RemoteException(String.valueOf(this.serviceName).concat(" : Binder has died.")));
            }
            // Clearing after the loop means a second call finds nothing left to fail.
            this.pendingTaskSources.clear();
        }
    }
}
