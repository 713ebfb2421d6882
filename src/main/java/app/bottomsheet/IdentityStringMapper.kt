/*
 * Passes a String through unchanged and throws NullPointerException when given null.
 */
package app.bottomsheet

class IdentityStringMapper : Function1<String?, String> {
    override fun invoke(s: String?): String = s!!
    companion object {
        val IDENTITY = IdentityStringMapper()
    }
}
