package com.seltatia.subscription.state

/**
 * Contains information about user's subscription.
 */
interface SubscriptionState {
  /**
   * isPremium and isAutoRenew can be written. The other properties are read-only.
   */
  var isPremium: Boolean
  val isExpired: Boolean
  var isAutoRenew: Boolean
  val isLoading: Boolean
  val remainingDays: Int
}
