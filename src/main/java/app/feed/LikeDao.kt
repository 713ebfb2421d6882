package app.feed

/** Local like counts of the What's-new posts (table intercom_like); ActionPair is its Room implementation. */
interface LikeDao {
    /** Every stored (post id, like count) row. */
    fun getAllLikes(): List<LikeState>

    /** Stores the post's count plus one and returns it; must run off the main thread. */
    fun incrementLikes(postId: Long): Int
}
