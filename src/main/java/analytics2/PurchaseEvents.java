/*
 * Logs purchase-flow analytics events: view, continue tap, trial tap and result. Each method
 * builds a parameter map from its arguments, adds optional keys only when they are non-null, and
 * sends the map through an ObjectHolder to a destination list chosen per event. The overloads
 * forward to the full methods with fixed defaults. logPurchaseResult picks the event name and
 * destinations from the result code, then adds code-specific detail.
 */
package analytics2;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import app.purchase.ProductInfo;
import app.subscription.PurchaseSource;
import kotlin.collections.MapsKt;
import kotlin.Pair;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PurchaseEvents {
  /**
   * source is required, while screenId may be null. The text_id and image_id keys are added only
   * when their arguments are non-null.
   */
  public static void logPurchaseView(String source, String screenId, String textId, Integer imageId) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
    Map map = MapsKt.mutableMapOf(new Pair("source", source), new Pair("screen_id", screenId));

    if (textId != null)
      map.put("text_id", textId);

    if (imageId != null)
      map.put("image_id", String.valueOf(imageId));

    Map params = map;
    List destinations = DestinationNames.firebaseFacebookAppsFlyerAmplitudeList;
    (new ObjectHolder("purchase_view_show",  params, destinations, 8)).sendAnalyticsEvent();
  }

  public static void logPurchaseViewWithDefaults(String source, String screenId) {
    // Sends a view event with no text or image id.
    logPurchaseView(source, screenId, null, null);
  }

  // bit 4 of defaultsMask replaces textId with null
  public static void logPurchaseViewWithDefaults(String source, String screenId, String textId, int defaultsMask) {
    // The image id is always null here. Only the 4 bit of the mask is tested, so a mask of 5 drops
    // textId and a mask of 3 keeps it.
    logPurchaseView(source, screenId, (defaultsMask & 4) != 0 ? null : textId, null);
  }

  /**
   * source and screenId are not null-checked. screen_id is added after the map is built, so it
   * always appears, even when its value is null.
   */
  public static void logPurchaseContinueTap(String source, String productId, String screenId) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(productId, "productId");


    Map map = MapsKt.mutableMapOf(new Pair("source", source), new Pair("id", productId));

    map.put("screen_id", screenId);

    Map params = map;
    List destinations = DestinationNames.firebaseFacebookAmplitudeList;
    (new ObjectHolder("purchase_continue_tap",  params, destinations, 8)).sendAnalyticsEvent();
  }

  /**
   * Code 0 becomes "purchase_success", code 1 becomes "purchase_cancel", and every other code
   * becomes "purchase_error" with its own destination list. The second switch adds is_trial for
   * success, nothing for cancel, and an error text for the rest. For example, code 7 sends
   * "purchase_error" with error "Failure to purchase since item is already owned", and code 9
   * sends "Something unknown".
   */
  public static void logPurchaseResult(int resultCode, ProductInfo sku, PurchaseSource purchaseSource, boolean isTrial, String screenId, String source, String textId) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sku, "sku");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenId, "screenId");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");

    List destinations;
    String eventName;

    switch(resultCode) {
      case 0:
        destinations = DestinationNames.firebaseFacebookAppsFlyerAmplitudeList;
        eventName = "purchase_success";
        break;

      case 1:
        destinations = DestinationNames.firebaseFacebookAmplitudeList;
        eventName = "purchase_cancel";
        break;

      default:
        destinations = DestinationNames.firebaseFacebookList;
        eventName = "purchase_error";
    }


    // Build internal map
    Map productParams;
    // The product id is read into value before the map is built. When value is later reused for
    // error text, the stored product_id is not changed.
    String value = sku.getProductId();
    productParams = MapsKt.mutableMapOf(
            new Pair("product_id", value),
            new Pair("screen_id", screenId),
            new Pair("source", source));



    Map params = productParams;


    if (purchaseSource != null) {
      String value1 = purchaseSource.name();
      Locale locale = Locale.US;
      // Convert to lowercase and add
      params.put("subscription", value1.toLowerCase(locale));

    }

    if (textId != null)
      params.put("text_id", textId);

    // Add some additional info for some codes
    switch(resultCode) {
      case 0:
        params.put("is_trial", String.valueOf(isTrial));
        break;

      case 1:
        break;
      case -2:
        value = "Requested feature is not supported by Play Store on the current device.";
        params.put("error", value);
        break;

      case -1:
        value = "Play Store service is not connected now - potentially transient state.";
        params.put("error", value);
        break;

      case 2:
        value = "Network connection is down";
        params.put("error", value);
        break;

      case 3:
        value = "Billing API version is not supported for the type requested";
        params.put("error", value);
        break;

      case 4:
        value = "Requested product is not available for purchase";
        params.put("error", value);
        break;

      case 5:
        value = "Invalid arguments provided to the API";
        params.put("error", value);
        break;

      case 6:
        value = "Fatal error during the API action";
        params.put("error", value);
        break;

      case 7:
        value = "Failure to purchase since item is already owned";
        params.put("error", value);
        break;

      case 8:
        value = "Failure to consume since item is not owned";
        params.put("error", value);
        break;
      default:
        value = "Something unknown";
        params.put("error", value);
    }

    (new ObjectHolder(eventName, params, destinations, 8)).sendAnalyticsEvent();
  }

  /**
   * Logs the result with isTrial set to false and no text id.
   */
  public static void logPurchaseResultDefault(int resultCode, ProductInfo sku, PurchaseSource purchaseSource, String screenId, String source) {
    logPurchaseResult(resultCode, sku, purchaseSource, false, screenId, source, null);
  }

  /**
   * sku is not null-checked, yet getProductId is called on it, so callers must pass a non-null
   * product.
   */
  public static void logTrialTap(ProductInfo sku, String source, String screenId, String textId) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(source, "source");
    Map map = MapsKt.mutableMapOf(
                    new Pair("product_id", sku.getProductId()),
                    new Pair("source", source),
                    new Pair("screen_id", screenId)
            );

    if (textId != null)
      map.put("text_id", textId);

    Map params = map;
    List destinations = DestinationNames.firebaseFacebookAppsFlyerAmplitudeList;
    (new ObjectHolder("purchase_trial_tap",  params, destinations, 8)).sendAnalyticsEvent();
  }

}
