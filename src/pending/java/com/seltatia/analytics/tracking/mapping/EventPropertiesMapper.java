/*
 * Maps an analytics event's parameters to tracking properties through a stateless singleton. Each
 * call builds a new HashMap, so the caller owns the result and the event's own map is not
 * modified.
 */
package com.seltatia.analytics.tracking.mapping;

import com.seltatia.analytics.events.AnalyticsEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class EventPropertiesMapper {
   public static final EventPropertiesMapper INSTANCE = new EventPropertiesMapper();
   /**
    * Keys left out of every result whatever their value.
    */
   private static final HashSet<String> IGNORED_KEYS = new HashSet<>(Arrays.asList("uuid", "recorded_at", "app_id"));

   private EventPropertiesMapper() {
   }

   // Keeps only the String and Long parameters of the event, minus the ignored keys
   public final Map<String, Object> toProperties(AnalyticsEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      Map<String, Object> props = new HashMap<>();
      for (Map.Entry<String, Object> entry : event.getParameters().entrySet()) {
         String key = entry.getKey();
         Object value = entry.getValue();
         if (IGNORED_KEYS.contains(key)) {
            continue;
         }

         if (value instanceof String) {
            props.put(key, value);
            continue;
         }

         // Integer, Double, Boolean or nested values fall through here and are dropped, so a
         // number is kept only when it is stored as a Long.
         if (value instanceof Long) {
            props.put(key, value);
         }
      }

      return props;
   }
}
