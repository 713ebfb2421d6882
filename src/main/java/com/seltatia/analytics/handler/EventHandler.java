package com.seltatia.analytics.handler;

import com.seltatia.analytics.params.EventParams;

/**
 * Receives EventParams through handleEvent; currentTag returns a String tag.
 */
public interface EventHandler {

    String currentTag();

    void handleEvent(EventParams eventData);
}
