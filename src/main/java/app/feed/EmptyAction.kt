/*
 * Shared no-argument function whose invocation does nothing and returns Unit.
 */
package app.feed

object EmptyAction : () -> Unit {

    override operator fun invoke() = Unit
}
