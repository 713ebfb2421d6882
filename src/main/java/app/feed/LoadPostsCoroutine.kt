package app.feed

import timber.log.Timber

/**
 * Any failure logs and dismisses the dialog; the loading footer is cleared only on success.
 */
internal suspend fun WhatsNewDialogFragment.loadPosts() {
    try {
        val posts = viewModel.fetchFeed()
        updatesAdapter.adapter.showFooter = false

        updatesAdapter.clear()
        updatesAdapter.addItems(WhatsNewDialogFragment.buildUpdateItems(this, posts))
    } catch (throwable: Exception) {
        Timber.e(throwable)
        dismiss()
    }
}
