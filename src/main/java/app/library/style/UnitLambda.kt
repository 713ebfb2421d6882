/*
 * No-op callback for the purchase dialog; variant is not stored, so both instances behave alike.
 */
package app.library.style

class UnitLambda(variant: Int) : () -> Unit {

    override fun invoke() {
        // Intentionally does nothing.
    }

    companion object {
        @JvmField
        val INSTANCE = UnitLambda(0)

        @JvmField
        val LAYOUT_INSTANCE = UnitLambda(1)
    }
}
