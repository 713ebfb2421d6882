package widgets.recycler;

/**
 * События для связывания с жизненным циклом айтема
 */
public enum LifecycleEvent {
    /**
     * CREATE is sent on every bind, UNBIND when the adapter releases the item.
     */
    CREATE,

    UNBIND
}
