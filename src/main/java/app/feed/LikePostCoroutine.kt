/*
 * Sends a like on the IO dispatcher, logging any failure instead of throwing.
 */
package app.feed

import kotlinx.coroutines.Dispatchers
import app.feed.api.Item
import kotlinx.coroutines.withContext
import timber.log.Timber

internal suspend fun WhatsNewDialogFragment.likePost(post: Item) {
    runCatching {
        // Throws unless the view model is an IntercomRepository; runCatching logs it.
        val gateway = viewModel as IntercomRepository
        withContext(Dispatchers.IO) {
            gateway.sendLike(post.id)
        }
    }.onFailure { Timber.e(it) }
}
