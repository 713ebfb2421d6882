/*
 * Applies one effect to a state snapshot. It may send an analytics selection, then reduces the
 * state and emits the result to the state flow, and it may finally emit callback items. The two
 * optional emissions are launched in their own scopes and are not awaited, so they can finish
 * after this method returns.
 */
package app.store.effects

import app.support.ComponentHolder
import kotlinx.coroutines.launch

class EffectRunnerContinuation(
    private val runtime: ComponentHolder,
    private val action: Any,
    private val effect: Any,
    private val state: Any
) {

    suspend fun run() {
        val analytics = runtime.analytics
        val reducer = runtime.reducer
        val lifecycle = runtime.stateFlow
        val actionCallbacks = runtime.actionCallbacks
        // The selector takes (action, effect, state); a null result means nothing is sent to
        // analytics.
        val selection = if (analytics != null) {
            invokeSelector(analytics.selector, action, effect, state)
        } else {
            null
        }
        if (analytics != null && selection != null) {
            val scope = analytics.scope
            if (scope != null) {
                scope.launch {
                    StateEmitContinuation(analytics, selection).run()
                }
            }
        }
        // The reducer takes (state, effect), not the action, and its result is emitted even when
        // it is null.
        @Suppress("UNCHECKED_CAST")
        val reduced = (reducer as (Any, Any) -> Any?).invoke(state, effect)
        lifecycle.emit(reduced)
        if (actionCallbacks != null) {
            // The factory runs whenever callbacks exist, even if their scope is null and nothing
            // is launched.
            val callbacks = invokeFactory(actionCallbacks.factory, action, effect, state)
            val scope = actionCallbacks.scope
            if (scope != null) {
                scope.launch {
                    ListEmitContinuation(callbacks, actionCallbacks).run()
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeSelector(selector: Any, action: Any, effect: Any?, state: Any): Any? {
        val fn = selector as (Any, Any?, Any) -> Any?
        return fn.invoke(action, effect, state)
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeFactory(factory: Any, action: Any, effect: Any?, state: Any): List<Any?> {
        val fn = factory as (Any, Any?, Any) -> List<Any?>
        return fn.invoke(action, effect, state)
    }
}
