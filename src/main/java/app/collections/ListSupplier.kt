package app.collections

/**
 * Lambda [Function0] wrapper that returns a fixed [List] when invoked.
 * The type parameter `T` is erased at runtime (Kotlin generic type erasure).
 */
class ListSupplier<T : Any>(private val list: List<T>) : kotlin.Function0<List<T>> {
    /**
     * Every call returns the same list reference given at construction.
     */
    override fun invoke(): List<T> = list
}
