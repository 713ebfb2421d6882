/*
 * Callback that resumes the held continuation by throwing the received error into it.
 */
package app.subscription

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class ResumeWithFunction(private val continuation: Continuation<Any?>) : (Throwable) -> Unit {
    override fun invoke(p0: Throwable) {
        continuation.resumeWithException(p0)
    }
}
