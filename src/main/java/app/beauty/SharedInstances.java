/*
 * Holds one IO-backed dispatcher limited to two tasks at once, and a Provider that returns that
 * same instance on each call.
 */
package app.beauty;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import javax.inject.Provider;

public abstract class SharedInstances {

    public static final CoroutineDispatcher dispatcher = Dispatchers.getIO().limitedParallelism(2, null);

    /** Provides the shared dispatcher. */
    public static final Provider<CoroutineDispatcher> INSTANCE = () -> dispatcher;

}
