/*
 * Kind 1 sets dispatcher.c to null; kind 0 and every other kind call dispatcher.b() instead.
 */
package androidx.activity

class s_2(
    private val dispatcher: z_2,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> dispatcher.b()
            1 -> {
                dispatcher.b.lastOrNull { it.a }
                dispatcher.c = null
            }
            else -> dispatcher.b()
        }
    }
}
