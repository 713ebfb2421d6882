/*
 * A zero-argument function that does nothing, shared through one reusable instance.
 */
package app.settings2

import kotlin.jvm.internal.Lambda

class NoOpAction(arity: Int) : Lambda<Unit>(arity), Function0<Unit> {
    override fun invoke() {} // no-op

    companion object {
        @JvmField
        val instance = NoOpAction(0)
    }
}
