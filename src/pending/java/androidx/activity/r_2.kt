/*
 * For kind 0, sets dispatcher.c to the last entry of dispatcher.b whose a is true, or to null if
 * none is.
 */
package androidx.activity

class r_2(
    private val dispatcher: z_2,
    private val kind: Int
) : (b_2) -> Unit {

    override fun invoke(backEvent: b_2) {
        when (kind) {
            0 -> dispatcher.c = dispatcher.b.lastOrNull { it.a }
            else -> dispatcher.b.lastOrNull { it.a }
        }
    }
}
