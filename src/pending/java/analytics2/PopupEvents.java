package analytics2;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import collections.MapBuilders;
import util.functional.Pair2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PopupEvents {
  /**
   * Fixed context map that can be passed as contextParams.
   */
  public static final Map<String, String> CANCEL_SUBSCRIPTION_CONTEXT = MapBuilders.mapOf(new Pair2("context", "cancel_subscription"), new Pair2("type", "trial_cancel"));

  public static void logPopupReply(String source,String replyOrigin,Map contextParams) {

    o5.d_2.f(source, "source");
    o5.d_2.f(contextParams, "contextParams");


    // Insertion order is kept, and contextParams are added last, so their "source" or "reply" keys
    // replace the ones set here.
    Map params = new LinkedHashMap();
    params.put("source", source);
    // A null replyOrigin throws a NullPointerException here.
    params.put("reply", replyOrigin.toString());
    params.putAll(contextParams);


    List destinations = DestinationNames.firebaseFacebookAppsFlyerAmplitudeList;
    (new ObjectHolder("full_popup_reply",  params, destinations, 8)).sendAnalyticsEvent();
  }


  public static void logPopupShow(String context, String source, String type) {

    o5.d_2.f(context, "context");
    o5.d_2.f(type, "type");


    Map params = MapBuilders.mapOf(new Pair2("context", context), new Pair2("source", source), new Pair2("type", type));

    List destinations = DestinationNames.firebaseAmplitudeList;
    (new ObjectHolder("full_popup_show",  params, destinations, 8)).sendAnalyticsEvent();
  }

  public static void logMiniPopupShow(int days, String context, String type) {

    o5.d_2.f(context, "context");
    o5.d_2.f(type, "type");


    // Days are sent as a decimal string, for example "3".
    Map params = MapBuilders.mapOf(new Pair2("context", context), new Pair2("days", String.valueOf(days)), new Pair2("type", type));

    List destinations = DestinationNames.firebaseAmplitudeList;
    (new ObjectHolder("mini_popup_show",  params, destinations, 8)).sendAnalyticsEvent();
  }
}
