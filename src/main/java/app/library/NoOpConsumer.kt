/*
 * A shared function that takes an action and never runs it.
 */
package app.library

object NoOpConsumer : (() -> Unit) -> Unit {
	override fun invoke(it: () -> Unit) {
	}
}
