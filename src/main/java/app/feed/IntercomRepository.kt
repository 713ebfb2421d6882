/*
 * Keeps the feed in an in-memory list: fetchFeed loads it on the IO dispatcher only while the list
 * is empty and returns that same mutable list, which the loadFeedCoroutine and sendLike extensions
 * rewrite.
 */
package app.feed

import kotlinx.coroutines.Dispatchers
import app.feed.api.FeedService
import app.feed.api.Item
import app.signin.AppActions
import prefs.PreferenceCache
import onboarding.RemoteConfigHelper
import device.UserInfo
import kotlinx.coroutines.withContext

class IntercomRepository(
    internal val postService: FeedService,
    private val preferences: PreferenceCache,
    internal val likeDao: LikeDao,
    private val appInfoProvider: UserInfo,
    private val configNotifier: RemoteConfigHelper
): IntercomGateway {

    override suspend fun fetchFeed(): List<Item> {
        if (posts.isEmpty()) {
            withContext(Dispatchers.IO) {
                loadFeedCoroutine()
            }
        }

        return posts
    }

    internal val posts = mutableListOf<Item>()

    companion object {
        // Posts with a version above this are marked recommended.
        internal val currentVersion = AppActions.parseVersion("4.6.6")
    }
}
