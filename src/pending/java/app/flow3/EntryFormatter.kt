/*
 * Formats a map entry keyed by a PreferencesKey as two spaces, the key's name, " = " and the
 * value; INSTANCE is one shared one-argument formatter.
 */
package app.flow3

import kotlin.jvm.internal.Lambda

class EntryFormatter(arity: Int) : Lambda<Any>(arity), (Any?) -> Any {
    override fun invoke(o: Any?): Any {
        val entry = o as Map.Entry<*, *>
        return "  " + (entry.key as PreferencesKey<*>).name + " = " + entry.value
    }

    companion object {
        @JvmField
        val INSTANCE = EntryFormatter(1)
    }
}
