package com.seltatia.analytics.handler;

import com.seltatia.analytics.params.EventData;

/**
 * Receives EventData through handleEvent; currentTag returns a String tag.
 */
public interface EventHandler {

    String currentTag();

    void handleEvent(EventData eventData);
}
