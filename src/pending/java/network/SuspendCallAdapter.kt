/*
 * Turns a call into a suspending result by starting a coroutine on the caller's continuation,
 * which arrives as the last argument; isSuspend picks callback-based enqueueing or awaitResult.
 */
package network

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.suspendCancellableCoroutine

internal class SuspendCallAdapter(
  retrofit: Retrofit,
  responseType: MethodInfo.ResponseType,
  annotations: Annotations,
  private val adapter: CallAdapter,
  private val isSuspend: Boolean
) : BaseCallAdapter(retrofit, responseType, annotations) {

  override fun adapt(request: Request, args: Array<out Any?>): Any? {
    val call = adapter.adapt(request) as CallbackWrapper
    // The caller's continuation is passed as the last argument
    @Suppress("UNCHECKED_CAST")
    val completion = args[args.size - 1] as Continuation<Any?>

    return try {
      if (isSuspend) {
        suspend {
          // The call is enqueued with ResumeCallback wrapping the continuation, and cancelling the
          // coroutine cancels the call.
          suspendCancellableCoroutine<Any?> { continuation ->
            continuation.invokeOnCancellation { call.cancel() }
            call.enqueue(ResumeCallback(continuation))
          }
        }.startCoroutineUninterceptedOrReturn(completion)
      } else {
        suspend { call.awaitResult() }.startCoroutineUninterceptedOrReturn(completion)
      }
    } catch (e: VirtualMachineError) {
      throw e
    } catch (e: ThreadDeath) {
      throw e
    } catch (e: LinkageError) {
      throw e
    } catch (e: Throwable) {
      // Other throwables go to a coroutine started on completion, and the adapter reports itself
      // suspended.
      suspend { e.rethrowSuspended() }.startCoroutineUninterceptedOrReturn(completion)
      COROUTINE_SUSPENDED
    }
  }
}
