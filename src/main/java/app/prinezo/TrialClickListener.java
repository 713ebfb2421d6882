/*
 * Handles taps on two purchase offers, each logging an analytics event and then starting a
 * purchase. The event carries the product id as id, the fragment's trialSurveyType as screen_id,
 * and a source tag. The purchase coroutine receives the fragment, the same product,
 * trialSurveyType, the fragment's source, and a reason derived from the survey answer in the
 * gateway's current state.
 */
package app.prinezo;

import android.view.View;

import com.seltatia.popup.cancel.PrineZoAnswer;

import app.analytics.ObjectHolder;
import app.purchase.ProductInfo;
import kotlin.jvm.internal.Intrinsics;
import app.subscription.PurchaseSource;
import analytics.destinations.DestinationNames;
import kotlin.collections.MapsKt;
import launcher.CoroutineLauncher;
import kotlin.Pair;

/**
 * kind 0 handles the trial offer tap. Any other kind handles the annual discount tap. Both report
 * analytics, then launch subscriptionCoroutine with ANNUAL.
 */
public final class TrialClickListener implements View.OnClickListener {
  public final int kind;
  public final PrineZoFragment owner;
  /**
   * Product whose id is logged and which is passed to the purchase; both kinds use this same
   * field.
   */
  public final ProductInfo trialMonth;

  public TrialClickListener(ProductInfo productInfo, PrineZoFragment prineZoFragment, int n) {
    this.kind = n;
    this.trialMonth = productInfo;
    this.owner = prineZoFragment;
  }

  @Override
  public final void onClick(View view) {
    int n2 = this.kind;
    PrineZoFragment prineZoFragment = this.owner;
    ProductInfo productInfo = this.trialMonth;
    switch (n2) {
      // Reached for every kind other than 0; the order of cases in the switch has no effect.
      default: {
        int n3 = PrineZoFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter((ProductInfo)productInfo, (String)"$annualAfter");
        Intrinsics.checkNotNullParameter((PrineZoFragment)prineZoFragment, (String)"this$0");
        String string = productInfo.getProductId();
        // Maps the current survey answer to the event's source: NOT_NOW gives not_now, HIGH_PRICE
        // gives price, and null or any other answer gives an empty string.
        PrineZoAnswer answer = ((com.seltatia.popup.cancel.PrineZoGateway.State)prineZoFragment.getPrineZoGateway().getStateFlow().getValue()).getTrialPrineZoAnswer();
        String tapSource;
        if (answer == null) {
          tapSource = "";
        } else {
          switch (answer) {
            case NOT_NOW:
              tapSource = "not_now";
              break;
            case HIGH_PRICE:
              tapSource = "price";
              break;
            default:
              tapSource = "";
          }
        }
        Intrinsics.checkNotNullParameter((Object)string, (String)"sku");
        String screenId = prineZoFragment.trialSurveyType;
        Intrinsics.checkNotNullParameter((Object)screenId, (String)"screenId");
        // Sent to the destinations in firebaseAmplitudeList; the event name tells the two offers
        // apart.
        new ObjectHolder("purchase_extra_discount_tap", MapsKt.mapOf(new Pair("source", tapSource), new Pair("screen_id", screenId), new Pair("id", string)), DestinationNames.firebaseAmplitudeList, 8).sendAnalyticsEvent();
        String source = prineZoFragment.source;
        // The state is read again and mapped differently for the purchase reason: NOT_NOW becomes
        // survey_close and NO_VALUE becomes value. So a NO_VALUE answer logs an empty source above
        // but passes the reason value.
        PrineZoAnswer closeAnswer = ((com.seltatia.popup.cancel.PrineZoGateway.State)prineZoFragment.getPrineZoGateway().getStateFlow().getValue()).getTrialPrineZoAnswer();
        String reason;
        if (closeAnswer == null) {
          reason = "";
        } else {
          switch (closeAnswer) {
            case NOT_NOW:
              reason = "survey_close";
              break;
            case HIGH_PRICE:
              reason = "price";
              break;
            case NO_VALUE:
              reason = "value";
              break;
            default:
              reason = "";
          }
        }
        PurchaseSource monthly = PurchaseSource.MONTHLY;
        PurchaseSource annual = PurchaseSource.ANNUAL;
        // ANNUAL is passed whatever the kind; source and reason are captured by the lambda when it
        // is created.
        CoroutineLauncher.launch(prineZoFragment, null, (scope, continuation) -> SubscriptionCoroutineKt.subscriptionCoroutine(prineZoFragment, productInfo, prineZoFragment.trialSurveyType, source, annual, reason, continuation), 3);
        return;
      }
      case 0: {
        int n4 = PrineZoFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter((ProductInfo)productInfo, (String)"$trialMonth");
        Intrinsics.checkNotNullParameter((PrineZoFragment)prineZoFragment, (String)"this$0");
        String string = productInfo.getProductId();
        Intrinsics.checkNotNullParameter((Object)string, (String)"sku");
        String screenId = prineZoFragment.trialSurveyType;
        Intrinsics.checkNotNullParameter((Object)screenId, (String)"screenId");
        // The trial tap always logs source value, whatever the survey answer.
        new ObjectHolder("purchase_extra_trial_tap", MapsKt.mapOf(new Pair("source", "value"), new Pair("screen_id", screenId), new Pair("id", string)), DestinationNames.firebaseAmplitudeList, 8).sendAnalyticsEvent();
        String source = prineZoFragment.source;
        // From here the code matches the default branch, so both kinds launch the purchase with
        // identical arguments; they differ only in the event name and its source.
        PrineZoAnswer closeAnswer = ((com.seltatia.popup.cancel.PrineZoGateway.State)prineZoFragment.getPrineZoGateway().getStateFlow().getValue()).getTrialPrineZoAnswer();
        String reason;
        if (closeAnswer == null) {
          reason = "";
        } else {
          switch (closeAnswer) {
            case NOT_NOW:
              reason = "survey_close";
              break;
            case HIGH_PRICE:
              reason = "price";
              break;
            case NO_VALUE:
              reason = "value";
              break;
            default:
              reason = "";
          }
        }
        PurchaseSource monthly = PurchaseSource.MONTHLY;
        PurchaseSource annual = PurchaseSource.ANNUAL;
        CoroutineLauncher.launch(prineZoFragment, null, (scope, continuation) -> SubscriptionCoroutineKt.subscriptionCoroutine(prineZoFragment, productInfo, prineZoFragment.trialSurveyType, source, annual, reason, continuation), 3);
        return;
      }
    }
  }
}
