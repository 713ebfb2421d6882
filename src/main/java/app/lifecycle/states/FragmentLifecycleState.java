/*
 * Names the fragment lifecycle steps, declared in the order a fragment passes through them.
 */
package app.lifecycle.states;

public enum FragmentLifecycleState {

    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH

}
