package functions

/**
 * What SubscriptionLoader runs to load the products (the suspend block of its Kotlin original):
 * a failure it throws starts the no-internet grace period.
 */
fun interface ResultCallback {
    suspend fun invoke()
}
