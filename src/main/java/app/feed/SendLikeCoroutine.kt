package app.feed

import com.seltatia.update.api.IntercomLikePost
import com.seltatia.update.api.VersionPost

internal suspend fun IntercomRepository.sendLike(postId: Long) {
    // The remote call comes first; if it throws, the local count is never incremented.
    val response = postService.likePost(IntercomLikePost(postId, 1))

    val localCount = try {
        likeDao.incrementLikes(postId)
    } catch (e: Exception) {
        // A failed local increment leaves userLikes at 0.
        0
    }

    // Only the VersionPost with a matching id changes: likesCount comes from the server, userLikes
    // from the local store.
    val updatedPosts = posts.map { item ->
        if (item is VersionPost && item.id == postId) {
            item.copy(
                likesCount = response.likes,
                userLikes = localCount
            )
        } else {
            item
        }
    }

    posts.clear()
    posts.addAll(updatedPosts)
}
