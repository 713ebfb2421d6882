/*
 * Replaces the repository's posts with up to 99 feed items, each carrying its locally stored like
 * count and a recommendation flag set only on the first post newer than currentVersion.
 */
package app.feed

import app.signin.AppActions

internal suspend fun IntercomRepository.loadFeedCoroutine() {
    // Read outside runCatching, so a failure here reaches the caller and leaves posts unchanged.
    val cachedLikes = likeDao.getAllLikes()
    var hasRecommendation = false

    val items = runCatching {
        postService.getFeed(
            limit = 99,
            offset = 0,
            app = "prisma",
            platform = "android"
        ).posts.map { post ->
            val isRecommended = if (!hasRecommendation) {
                // With currentVersion 4.6.6, a post at 4.7.0 is flagged and every later post gets
                // false.
                AppActions.parseVersion(post.version).isNewerThan(IntercomRepository.currentVersion).also { result ->
                    if (result) {
                        hasRecommendation = true
                    }
                }
            } else {
                false
            }

            val likeState = cachedLikes.firstOrNull { it.id == post.id }
            post.withInfo(
                likeState?.likesCount ?: 0,
                isRecommended
            )
        }
    }.getOrElse {
        // Any fetch or mapping failure empties posts, so the next fetchFeed call loads again.
        emptyList()
    }

    posts.clear()
    posts.addAll(items)
}

private fun AppVersion.isNewerThan(other: AppVersion): Boolean {
    // Compares major, then minor, then patch; equal versions are not newer.
    return when {
        major != other.major -> major > other.major
        minor != other.minor -> minor > other.minor
        else -> patch > other.patch
    }
}
