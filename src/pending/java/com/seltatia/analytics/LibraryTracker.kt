/*
 * Builds named analytics events for library screen actions and sends each one right after
 * constructing it through DirectEvents. Each call picks its own target group. Missing names are
 * reported as "unknown". A premium flag becomes "premium" or "free".
 */
package com.seltatia.analytics

import com.seltatia.analytics.events.DirectEvents
import com.seltatia.analytics.events.targets.EventTargets
import com.seltatia.library.model.LibraryStyle

object LibraryTracker {

    fun trackLibraryClose() {
        DirectEvents("library_close_tap").send()
    }
    /**
     * Sends library_style_tap twice. The first version carries only photo id and action and goes
     * to the primary targets. The second carries style, face, tier, location and promotion and
     * goes to the detailed targets.
     */
    fun trackStyleTap(style: LibraryStyle, photoId: String, action: String, face: String, styleLoc: String, promotion: String) {
        val params = mapOf(
            "photo_id" to photoId,
            "action" to action
        )
        DirectEvents(
            "library_style_tap",
            params,
            EventTargets.primaryTargets()
        ).send()

        // A null isPremium is reported as free, since only an explicit true maps to premium.
        DirectEvents(
            "library_style_tap", mapOf(
                "style_name" to (style.name ?: "unknown"),
                "photo_id" to photoId,
                "action" to action,
                "face" to face,
                "style_sub" to if(style.isPremium == true) "premium" else "free",
                "style_loc" to styleLoc,
                "promotion" to promotion
            ),
            EventTargets.detailedTargets()
        ).send()
    }

    /**
     * Reuses the library_style_tap event name. A toggle is told apart by action add or remove and
     * by the source field.
     */
    fun trackStyleToggle(style: LibraryStyle, on: Boolean, source: String) {
        val params = mapOf(
            "style_name" to (style.name ?: "unknown"),
            "action" to if (on) "add" else "remove",
            "style_sub" to if (style.isPremium == true) "premium" else "free",
            "source" to source
        )
        DirectEvents("library_style_tap", params,
            EventTargets.standardTargets()
        ).send()
    }

    fun trackCollectionSeeMore(name: String?) {
        val event = DirectEvents(
            "library_collection_seemore_tap",
            mapOf(
                "collection" to (name ?: "unknown")
            ),
            EventTargets.navigationTargets()
        )

        event.send()
    }

    /**
     * The count is converted to a string, matching the other String values in these parameter
     * maps.
     */
    fun trackSearchResult(query: String, count: Int, resultNames: String) {
        DirectEvents(
            "library_search_result",
            mapOf(
                "search_text" to query,
                "styles_count" to count.toString(),
                "styles_names" to resultNames
            ),
            EventTargets.standardTargets()
        ).send()
    }

    /**
     * Only targets is passed by name, so the params argument keeps its DirectEvents default.
     */
    fun trackFavoritesTap() {
        DirectEvents(
            "library_favorites_tap",
            targets = EventTargets.navigationTargets()
        ).send()
    }

    fun trackCollectionsTap() {
        DirectEvents(
            "library_collections_tap",
            targets = EventTargets.navigationTargets()
        ).send()
    }

    fun trackSearchTap() {
        DirectEvents(
            "library_search_tap",
            targets = EventTargets.standardTargets()
        ).send()
    }

    /**
     * Neither params nor targets is passed, so both come from DirectEvents defaults.
     */
    fun trackFavoritesRemovedListTap() {
        DirectEvents(
            "library_favorites_removed_list_tap"
        ).send()
    }
}
