/*
 * Provides a shared no-argument callback whose invoke does nothing when called.
 */
package app.editor.state

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
