/*
 * Analytics event with the fixed name "map_shown" and no other fields or logic.
 */
package com.seltatia.preferences.flags;

import com.seltatia.preferences.events.AnalyticsEvent;

public class MapShownPreference extends AnalyticsEvent {

    public MapShownPreference() {
        super("map_shown");
    }
}
