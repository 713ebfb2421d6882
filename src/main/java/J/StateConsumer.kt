package J

/**
 * The receiving end of a binder connection: states, news or wishes are passed to accept one at a
 * time, in the order the source produced them.
 */
interface StateConsumer<T> {
    fun accept(value: T)
}
