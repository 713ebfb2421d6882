/*
 * Firebase component factory that builds a CleanerRegistry and starts a daemon thread named
 * MlKitCleaner. The thread runs a CleanerTask over the registry's reference queue and reference
 * set.
 */
package firebase.registrar;

import tasks.CleanerTask;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import components.CleanerReference;
import components.CleanerRegistry;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleanerFactory implements ComponentFactory {
    public static final ReferenceCleanerFactory INSTANCE = new ReferenceCleanerFactory();

    @Override // com.google.firebase.components.ComponentFactory
    public final Object create(ComponentContainer container) {
        CleanerRegistry component = new CleanerRegistry();
        ReferenceQueue referenceQueue = component.referenceQueue;
        Set set = component.references;
        // Adds a reference to the registry itself to its own set, tied to the same queue the
        // cleaner thread reads.
        set.add(new CleanerReference(component, referenceQueue, set));
        // Daemon thread that processes the registry's reference queue.
        Thread thread = new Thread(new CleanerTask(referenceQueue, set, 12), "MlKitCleaner");
        // As a daemon, this thread does not keep the process alive on its own.
        thread.setDaemon(true);
        // Each call to create starts another such thread.
        thread.start();
        return component;
    }
}
