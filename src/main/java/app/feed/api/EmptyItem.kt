package app.feed.api

import java.util.Date

/**
 * Shared placeholder Item.
 */
object EmptyItem : Item() {
    // Gives a new current time on every read, so two reads of the same placeholder differ.
    override val date: Date
        get() = Date()

    override val features: List<String> = emptyList()

    // -1 marks the placeholder; real items are expected to use other ids.
    override val id: Long = -1

    override val likesCount: Int = 0

    override val title: String = ""

    override val userLikes: Int = 0

    override val version: String = ""

    override val isUpdate: Boolean = false

    override val isUserLiked: Boolean = false

    // The placeholder stays unchanged whatever info is passed in.
    override fun withInfo(userLikes: Int, update: Boolean): Item = this
}
