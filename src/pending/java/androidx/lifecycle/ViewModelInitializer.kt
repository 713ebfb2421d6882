package androidx.lifecycle

import kotlin.jvm.internal.Lambda

// Initializer lambda that creates a new L_2 for the given receiver.
class I_2(arity: Int) : Lambda<Any>(arity), Function1<Any, Any> {
    override fun invoke(receiver: Any): Any = L_2()

    /**
     * One shared instance. Arity 1 matches the one-argument invoke.
     */
    companion object {
        @JvmField
        val c = I_2(1)
    }
}
