package app.feed

import timber.log.Timber

/**
 * Any failure logs and dismisses the dialog; isLoading is cleared only on success.
 */
internal suspend fun WhatsNewDialogFragment.loadPosts() {
    try {
        val posts = intercomGateway.fetchFeed()
        listDecorator.adapter.isLoading = false

        listDecorator.clear()
        listDecorator.addItems(posts.toUpdateItems())
    } catch (throwable: Exception) {
        Timber.e(throwable)
        dismiss()
    }
}
