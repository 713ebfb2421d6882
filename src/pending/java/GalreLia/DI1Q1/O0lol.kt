/*
 * Adds a static extension returning a Collection's size, or the caller's fallback for other
 * Iterables.
 */
package GalreLia.DI1Q1

internal open class O0lol : llDDO() {
    companion object {
        @JvmStatic
        fun <T> Iterable<T>.I1l0Q(defaultSize: Int): Int {
            if (this is Collection<*>) {
                return (this as Collection<T>).size
            }
            return defaultSize
        }
    }
}
