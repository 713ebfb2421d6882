/*
 * Serves as an error callback whose effect depends on caseIndex and does nothing at all when flag
 * is false. The Throwable is never inspected. Index 0 marks a reject retry on a ConsentManager,
 * and any other index calls proceed on a StarterActivity.
 */
package app.starter.callbacks

import kotlin.jvm.internal.Lambda

import com.seltatia.starter.StarterActivity

class StarterErrorHandler(
    val caseIndex: Int,
    val target: Any,
    val flag: Boolean
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // A value that is not a Throwable throws ClassCastException.
        val error = value as Throwable
        onError(error)
    }

    fun onError(e: Throwable) {
        when (caseIndex) {
            0 -> {
                if (flag) {
                    // target must match the case: a ConsentManager for 0 and a StarterActivity
                    // otherwise.
                    val consentManager = target as ConsentManager
                    consentManager.prefs.putBoolean("PREFS_NEED_RETRY_REJECT", true)
                    // This mirrors the accept case: reject is marked for retry and accept is
                    // cleared.
                    consentManager.prefs.putBoolean("PREFS_NEED_RETRY_ACCEPT", false)
                }
            }
            else -> {
                if (flag) {
                    val activity = target as StarterActivity
                    activity.proceed()
                }
            }
        }
    }
}
