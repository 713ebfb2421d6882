/*
 * Sends fixed promo interaction events to analytics; each track method builds a new ObjectHolder
 * with its event name and the default destination, then sends it at once.
 */
package com.seltatia.promo.analytics;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;

public final class PromoEvents {
    /**
     * Single shared instance; the private constructor blocks any other.
     */
    public static final PromoEvents INSTANCE = new PromoEvents();

    private PromoEvents() {
    }

    public final void trackStyleTap() {
        // Every method passes the same arguments apart from the event name.
        new ObjectHolder("lensa_promo_style_tap", null, DestinationNames.DEFAULT, 2).sendAnalyticsEvent();
    }

    public final void trackGetTap() {
        new ObjectHolder("lensa_promo_get_tap", null, DestinationNames.DEFAULT, 2).sendAnalyticsEvent();
    }

    public final void trackCloseTap() {
        new ObjectHolder("lensa_promo_close_tap", null, DestinationNames.DEFAULT, 2).sendAnalyticsEvent();
    }

    public final void trackViewShow() {
        int i = 6 >> 2;
        new ObjectHolder("lensa_promo_view_show", null, DestinationNames.DEFAULT, 2).sendAnalyticsEvent();
    }
}
