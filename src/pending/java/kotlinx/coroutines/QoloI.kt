/*
 * Holds a job; oODlo forwards itself to that job cast as JobSupport.
 */
package kotlinx.coroutines

internal abstract class QoloI<out J : Job>(
        @JvmField val job: J
) : Dloo0(), D0oQQ, lIOOQ {
    override fun DDoI0(): o0DO0? = null
    override fun OID0l(): Boolean = true
    override fun oODlo() = (job as JobSupport).oODlo(this)
}
