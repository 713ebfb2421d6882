/*
 * Callable whose id chooses both its function-reference metadata and what it does. Ids 3 to 5
 * declare OnboardingFragment2, and ids 1, 2, 4 and 5 name onUserBuySubscriptionWithDiscount. On
 * invoke, ids 0 and 3 call onClose, ids 1 and 2 call the close callback, and any other id calls
 * the complete callback. The receiver must match the class its id expects, or the cast throws.
 */
package app.onboarding2

import kotlin.jvm.internal.FunctionReferenceImpl

internal class OnboardingActionRedirect(receiver: Any, private val id: Int) : FunctionReferenceImpl(
  0,
  receiver,
  when (id) {
    3, 4, 5 -> OnboardingFragment2::class.java
    else -> OnboardingFragment::class.java
  },
  when (id) {
    1, 2, 4, 5 -> "onUserBuySubscriptionWithDiscount"
    else -> "onClose"
  },
  when (id) {
    1, 2, 4, 5 -> "onUserBuySubscriptionWithDiscount()V"
    else -> "onClose()V"
  },
  0
), () -> Unit {
  override operator fun invoke() {
    when (id) {
      0 -> (receiver as OnboardingFragment).onClose()
      1 -> (receiver as OnboardingFragment).onCloseCallback?.invoke()
      2 -> (receiver as OnboardingFragment).onCloseCallback?.invoke()
      3 -> (receiver as OnboardingFragment2).onClose()
      4 -> (receiver as OnboardingFragment2).onCompleteCallback?.invoke()
      else -> (receiver as OnboardingFragment2).onCompleteCallback?.invoke()
    }
  }
}
