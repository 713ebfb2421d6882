/*
 * Sends one analytics event, then starts the offer purchase check for the product it was built
 * with, in the activity's coroutine scope. The survey answer is read from the activity's gateway
 * state at tap time, so a change made after the button was bound still counts. TrialOfferCoroutine
 * builds it with mode 1 and one product for the NOT_NOW and HIGH_PRICE answers, and with mode 0
 * and another product for NO_VALUE.
 */
package app.settings2;

import android.view.View;

import analytics.destinations.DestinationNames;
import app.analytics.ObjectHolder;
import app.prinezo.PrineZoGateway;
import app.purchase.ProductInfo;
import com.seltatia.popup.cancel.PrineZoAnswer;
import com.seltatia.settings.ui.SettingsActivity;
import kotlin.collections.MapsKt;
import launcher.CoroutineLauncher;
import kotlin.jvm.internal.Intrinsics;
import app.subscription.PurchaseSource;
import kotlin.Pair;

/** Click listener of the settings offer button; the mode picks the analytics event. */
public final class TrialOfferClickListener implements View.OnClickListener {

    public final int mode;
    /**
     * The product whose id is logged and passed to offerCheckCoroutine. It is used in both modes,
     * and mode 1 is built with a different product than mode 0.
     */
    public final ProductInfo trialMonth;
    public final SettingsActivity activity;

    public TrialOfferClickListener(ProductInfo trialMonth, SettingsActivity activity, int mode) {
        this.mode = mode;
        this.trialMonth = trialMonth;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 logs a trial tap, other modes a discount tap; both then launch OfferCheckCoroutine
        // with the survey answer mapped to a reason string.
        ProductInfo productInfo = this.trialMonth;
        SettingsActivity settingsActivity = this.activity;
        switch (this.mode) {
            case 0: {
                String sku = productInfo.getProductId();
                // The event goes to the firebaseAmplitudeList destinations with fixed source and
                // screen_id values; only the id varies, taken from the product.
                new ObjectHolder("purchase_extra_trial_tap", MapsKt.mapOf(new Pair("source", "settings"), new Pair("screen_id", "trial_survey"), new Pair("id", sku)), DestinationNames.firebaseAmplitudeList, 8).sendAnalyticsEvent();
                PrineZoGateway prineZoGateway = settingsActivity.notificationGateway;
                // The gateway must be set before the button can be tapped. If it is not, the tap
                // throws UninitializedPropertyAccessException naming "prineZoGateway".
                if (prineZoGateway == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prineZoGateway");
                    throw null;
                }
                PrineZoAnswer trialPrineZoAnswer = ((com.seltatia.popup.cancel.PrineZoGateway.State) prineZoGateway.getState().getValue()).getTrialPrineZoAnswer();
                String cancelReason;
                // NOT_NOW maps to survey_close, HIGH_PRICE to price and NO_VALUE to value. A
                // missing answer or any other value gives an empty string, so offerCheckCoroutine
                // always receives a non-null reason.
                if (trialPrineZoAnswer == null) {
                    cancelReason = "";
                } else {
                    switch (trialPrineZoAnswer) {
                        case NOT_NOW:
                            cancelReason = "survey_close";
                            break;
                        case HIGH_PRICE:
                            cancelReason = "price";
                            break;
                        case NO_VALUE:
                            cancelReason = "value";
                            break;
                        default:
                            cancelReason = "";
                            break;
                    }
                }
                // The screen id, source and PurchaseSource.ANNUAL are the same in both modes; only
                // the cancel reason depends on the answer.
                CoroutineLauncher.launch(settingsActivity, null, (scope, continuation) -> OfferCheckCoroutineKt.offerCheckCoroutine(settingsActivity, productInfo, "trial_survey", "settings", PurchaseSource.ANNUAL, cancelReason, continuation), 3);
                return;
            }
            // Matches mode 0 except for the event name, so any change to the reason mapping or the
            // launch call has to be made in both branches.
            default: {
                String sku = productInfo.getProductId();
                new ObjectHolder("purchase_extra_discount_tap", MapsKt.mapOf(new Pair("source", "settings"), new Pair("screen_id", "trial_survey"), new Pair("id", sku)), DestinationNames.firebaseAmplitudeList, 8).sendAnalyticsEvent();
                PrineZoGateway prineZoGateway = settingsActivity.notificationGateway;
                if (prineZoGateway == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prineZoGateway");
                    throw null;
                }
                PrineZoAnswer trialPrineZoAnswer = ((com.seltatia.popup.cancel.PrineZoGateway.State) prineZoGateway.getState().getValue()).getTrialPrineZoAnswer();
                String cancelReason;
                if (trialPrineZoAnswer == null) {
                    cancelReason = "";
                } else {
                    switch (trialPrineZoAnswer) {
                        case NOT_NOW:
                            cancelReason = "survey_close";
                            break;
                        case HIGH_PRICE:
                            cancelReason = "price";
                            break;
                        case NO_VALUE:
                            cancelReason = "value";
                            break;
                        default:
                            cancelReason = "";
                            break;
                    }
                }
                CoroutineLauncher.launch(settingsActivity, null, (scope, continuation) -> OfferCheckCoroutineKt.offerCheckCoroutine(settingsActivity, productInfo, "trial_survey", "settings", PurchaseSource.ANNUAL, cancelReason, continuation), 3);
                return;
            }
        }
    }
}
