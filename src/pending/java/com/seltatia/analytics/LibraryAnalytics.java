/*
 * Sends library-screen analytics events through one shared instance. Each log method builds an
 * AnalyticsEvent from an event name, an optional map of string parameters and a tag set from
 * Destinations, then sends it at once. Nothing is kept between calls.
 */
package com.seltatia.analytics;

import com.seltatia.analytics.events.AnalyticsEvent;
import com.seltatia.analytics.events.destinations.Destinations;
import com.seltatia.styles.model.Style;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class LibraryAnalytics {
    public static final LibraryAnalytics instance = new LibraryAnalytics();

    private LibraryAnalytics() {
    }

    public final void logLibraryOpen() {
        // The 2 flag makes the constructor use its default for the omitted parameter map, so only
        // the name and the library tags are given.
        new AnalyticsEvent("library_open", null, Destinations.instance.libraryTags(), 2, null).send();
    }

    public final void logSearchResult(String query, int resultCount, String resultNames) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        Intrinsics.checkParameterIsNotNull(resultNames, "resultNames");
        // The result count is sent as text, so 3 results become "3"; the query and the names pass
        // through unchanged.
        new AnalyticsEvent("library_search_result", MapsKt.mapOf(TuplesKt.to("search_text", query), TuplesKt.to("styles_count", String.valueOf(resultCount)), TuplesKt.to("styles_names", resultNames)), Destinations.instance.defaultTags()).send();
    }

    public final void logCollectionSeeMoreTap(String collection) {
        // A null collection is reported as "unknown" rather than rejected.
        AnalyticsEvent analyticsEvent = new AnalyticsEvent("library_collection_seemore_tap", MapsKt.mapOf(TuplesKt.to("collection", collection != null ? collection : "unknown")), Destinations.instance.libraryTags());
        analyticsEvent.send();
    }

    public final void logStyleTap(Style style, boolean added, String source) {
        Intrinsics.checkParameterIsNotNull(style, "style");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Pair[] pairs = new Pair[4];
        String name = style.getName();
        if (name == null) {
            name = "unknown";
        }
        pairs[0] = TuplesKt.to("style_name", name);
        pairs[1] = TuplesKt.to("action", added ? "add" : "remove");
        // isPremium can return null. Comparing it with TRUE counts null as "free", so only a
        // confirmed premium style reports "premium". For example, adding a premium style sends
        // action "add" and style_sub "premium".
        pairs[2] = TuplesKt.to("style_sub", Intrinsics.areEqual(style.isPremium(), Boolean.valueOf(true)) ? "premium" : "free");
        pairs[3] = TuplesKt.to("source", source);
        new AnalyticsEvent("library_style_tap", MapsKt.mapOf(pairs), Destinations.instance.defaultTags()).send();
    }

    public final void logCollectionsTap() {
        new AnalyticsEvent("library_collections_tap", null, Destinations.instance.libraryTags(), 2, null).send();
    }

    public final void logFavoritesTap() {
        new AnalyticsEvent("library_favorites_tap", null, Destinations.instance.libraryTags(), 2, null).send();
    }

    public final void logFavoritesRemovedListTap() {
        // The 6 flag leaves both the parameter map and the tags at their defaults.
        new AnalyticsEvent("library_favorites_removed_list_tap", null, null, 6, null).send();
    }

    public final void logSearchTap() {
        new AnalyticsEvent("library_search_tap", null, Destinations.instance.defaultTags(), 2, null).send();
    }

    public final void logCloseTap() {
        new AnalyticsEvent("library_close_tap", null, null, 6, null).send();
    }
}
