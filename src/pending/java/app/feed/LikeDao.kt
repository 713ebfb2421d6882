package app.feed

/** The news feed's like counts in the app database (table intercom_like); call off the main thread. */
interface LikeDao {
    /** Every stored post's like count. */
    fun getAllLikes(): List<LikeState>

    /** Adds one like to the post's stored count and returns the new count (1 for a post not stored yet). */
    fun incrementLikes(postId: Long): Int
}
