package app.auth.tasks

/**
 * Confirms received push ids to the server; ids that fail are kept and sent again later.
 */
interface PushConfirmer {
    suspend fun retryPush(pushId: String)

    suspend fun retryPendingPushes()
}
