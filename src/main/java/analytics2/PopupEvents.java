/*
 * Builds popup analytics events and sends each one through an ObjectHolder. Each method puts its
 * arguments into a parameter map, pairs it with an event name and a destination list, and calls
 * sendAnalyticsEvent. The reply event uses a different destination list from the two show events.
 */
package analytics2;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import kotlin.collections.MapsKt;
import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PopupEvents {
  /**
   * Ready-made contextParams for logPopupReply, supplying the "context" and "type" keys in a
   * single map.
   */
  public static final Map<String, String> CANCEL_SUBSCRIPTION_CONTEXT = MapsKt.mapOf(new Pair("context", "cancel_subscription"), new Pair("type", "trial_cancel"));

  public static void logPopupReply(String source,String replyOrigin,Map contextParams) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contextParams, "contextParams");


    Map params = new LinkedHashMap();
    params.put("source", source);
    // replyOrigin must not be null, because toString is called on it even though it is not
    // null-checked.
    params.put("reply", replyOrigin.toString());
    // putAll runs last, so a context entry with a matching key wins; for example, a contextParams
    // holding "source"→"x" replaces the source argument.
    params.putAll(contextParams);


    List destinations = DestinationNames.firebaseFacebookAppsFlyerAmplitudeList;
    (new ObjectHolder("full_popup_reply",  params, destinations, 8)).sendAnalyticsEvent();
  }


  public static void logPopupShow(String context, String source, String type) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");


    // Unlike context and type, source is not null-checked before it is put into the map.
    Map params = MapsKt.mapOf(new Pair("context", context), new Pair("source", source), new Pair("type", type));

    List destinations = DestinationNames.firebaseAmplitudeList;
    (new ObjectHolder("full_popup_show",  params, destinations, 8)).sendAnalyticsEvent();
  }

  public static void logMiniPopupShow(int days, String context, String type) {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");


    // Days are sent as decimal text, so 3 becomes "3".
    Map params = MapsKt.mapOf(new Pair("context", context), new Pair("days", String.valueOf(days)), new Pair("type", type));

    List destinations = DestinationNames.firebaseAmplitudeList;
    (new ObjectHolder("mini_popup_show",  params, destinations, 8)).sendAnalyticsEvent();
  }
}
