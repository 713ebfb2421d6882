package com.seltatia.promo.analytics;

import com.seltatia.analytics.event.NamedEvent;
import com.seltatia.analytics.event.serialize.EventParams;

/**
 * Stateless singleton. Each call builds and sends a new event with default parameters, so repeated
 * taps send repeated events.
 */
public final class PromoEvents {
    public static final PromoEvents INSTANCE = new PromoEvents();

    private PromoEvents() {
    }

    public final void trackStyleTap() {
        new NamedEvent("lensa_promo_style_tap", null, EventParams.Companion.defaultParams(), 2, null).send();
    }

    public final void trackGetTap() {
        new NamedEvent("lensa_promo_get_tap", null, EventParams.Companion.defaultParams(), 2, null).send();
    }

    public final void trackCloseTap() {
        new NamedEvent("lensa_promo_close_tap", null, EventParams.Companion.defaultParams(), 2, null).send();
    }

    public final void trackViewShow() {
        int i = 6 >> 2;
        new NamedEvent("lensa_promo_view_show", null, EventParams.Companion.defaultParams(), 2, null).send();
    }
}
