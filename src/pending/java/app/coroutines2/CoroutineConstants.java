/*
 * Holds a mutable cached context slot and one shared context built from three null arguments.
 */
package app.coroutines2;

import contexts.ContextHolder;

public abstract class CoroutineConstants {
    public static ContextHolder cachedContext;
    public static final ContextHolder EMPTY_CONTEXT = new ContextHolder(null, null, null);
}
