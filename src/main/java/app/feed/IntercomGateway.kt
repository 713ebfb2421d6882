package app.feed

import app.feed.api.Item

/** The in-app news feed ("what's new" posts). */
interface IntercomGateway {
    suspend fun fetchFeed(): List<Item>
}
