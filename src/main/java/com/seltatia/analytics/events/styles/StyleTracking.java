package com.seltatia.analytics.events.styles;

import com.seltatia.analytics.events.SocialEvent;
import com.seltatia.analytics.events.media.MediaType;

import java.util.Locale;

/**
 * Reports that a styled image is about to be posted or shared: the style and the media type.
 */
public class StyleTracking {
    public static final StyleTracking tracker = new StyleTracking();

    public SocialEvent track(String styleName, MediaType mediaType) {
        SocialEvent event = new SocialEvent("style_share_open") {
        };
        event.params.put("style", styleName);
        event.params.put("media_type", mediaType.name().toLowerCase(Locale.ROOT));
        return event;
    }
}
