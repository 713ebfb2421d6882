/*
 * Lifecycle events, declared in the order they occur from creation to destruction.
 */
package app.lifecycle.states;

public enum LifecycleEvent {

    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY

}
