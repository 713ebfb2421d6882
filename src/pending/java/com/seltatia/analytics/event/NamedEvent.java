/*
 * An event with a name, string params and a target list that sends itself through
 * BaseEvent.logEvent. send builds a fresh ordered map holding only the parameter and tag fields,
 * each empty when unset, and logs it under getEventName().
 */
package com.seltatia.analytics.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Событие с именем
 */
public class NamedEvent extends BaseEvent {

    private String parameter;
    private String tag;

    public NamedEvent(String eventName,
                      Map<String, String> params,
                      List<String> analytics) {
        super(eventName, params, analytics);
    }

    // Default-argument constructor: bit 2 of the mask defaults params, bit 4 defaults analytics.
    public NamedEvent(String eventName, Map map, List list, int i, DefaultConstructorMarker marker) {
        // Example: mask 2 with a null map yields a new HashMap and keeps the given list, while
        // mask 6 defaults both to an empty HashMap and an empty list.
        this(eventName, (i & 2) != 0
                ? new HashMap() : map,
                (i & 4) != 0 ? CollectionsKt.emptyList() : list);
    }

    private final void putFields(Map<String, String> map) {
        String parameterValue = this.parameter;
        if (parameterValue == null) {
            parameterValue = "";
        }
        map.put("parameter", parameterValue);
        String tagValue = this.tag;
        if (tagValue == null) {
            tagValue = "";
        }
        map.put("tag", tagValue);
    }

    public final void send() {
        // LinkedHashMap keeps parameter ahead of tag in insertion order.
        LinkedHashMap<String, String> fields = new LinkedHashMap<>();
        putFields(fields);
        logEvent(getEventName(), fields);
    }
}
