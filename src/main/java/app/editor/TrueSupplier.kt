/*
 * Function object that always returns true, with one shared instance.
 */
package app.editor

class TrueSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }

    companion object {
        val TRUE_SUPPLIER = TrueSupplier()
    }
}
