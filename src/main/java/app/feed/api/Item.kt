/*
 * Declares what every feed post exposes; IntercomGateway.fetchFeed returns lists of these, and
 * EmptyItem is one shared placeholder implementation.
 */
package app.feed.api

import java.util.Date

abstract class Item {
    abstract val date: Date

    abstract val features: List<String>

    abstract val id: Long

    abstract val likesCount: Int

    abstract val title: String

    abstract val userLikes: Int

    abstract val version: String

    abstract val isUpdate: Boolean

    abstract val isUserLiked: Boolean

    /**
     * Gives an Item that carries these like and update values; EmptyItem ignores both arguments
     * and returns itself.
     */
    abstract fun withInfo(userLikes: Int, update: Boolean): Item
}
