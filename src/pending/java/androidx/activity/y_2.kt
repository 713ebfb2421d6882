/*
 * Whatever its kind, invoking it makes the dispatcher call updateEnabledCallbacks.
 */
package androidx.activity

class y_2(
    private val dispatcher: z_2,
    private val kind: Int
) : () -> Unit {
    override fun invoke() { dispatcher.updateEnabledCallbacks() }
}
