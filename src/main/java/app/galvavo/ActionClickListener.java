/*
 * Handles the subscription dialog's buttons, and the int action code given at construction picks
 * what a tap does. Code 0 closes the dialog through onClose. Any other code runs the continue
 * path. If the fragment holds a selected product, that path sends a "purchase_continue_tap"
 * analytics event and then launches the purchase flow. The product and the plan flag it reads,
 * yearlyProduct and pendingCount, are the fragment fields that ChoosePlanClickListener writes when
 * a plan card is tapped.
 */
package app.galvavo;

import android.view.View;

import app.analytics.ObjectHolder;
import kotlin.collections.MapsKt;
import analytics.destinations.DestinationNames;
import kotlin.Pair;
import app.purchase.ProductInfo;
import kotlin.jvm.internal.Intrinsics;
import app.subscription.PurchaseSource;

import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 closes the dialog, and every other value takes the purchase path.
     */
    public final int action;
    public final SubscriptionDialogFragment fragment;

    public ActionClickListener(SubscriptionDialogFragment subscriptionDialogFragment, int action) {
        this.action = action;
        this.fragment = subscriptionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        SubscriptionDialogFragment subscriptionDialogFragment;
        PurchaseSource planType;

        switch (this.action) {
            default: {
                subscriptionDialogFragment = this.fragment;
                int zero = SubscriptionDialogFragment.ZERO;
                Intrinsics.checkNotNullParameter(subscriptionDialogFragment, "this$0");
                ProductInfo product = subscriptionDialogFragment.yearlyProduct;
                // With no product selected yet, the tap does nothing: no event is sent and no
                // purchase starts.
                if (product != null) {
                    Pair[] pairs = new Pair[2];
                    String source = subscriptionDialogFragment.source;
                    String id = product.getProductId();
                    Intrinsics.checkNotNullParameter(source, "source");
                    Intrinsics.checkNotNullParameter(id, "productId");
                    pairs[0] = new Pair("source", source);
                    pairs[1] = new Pair("id", id);
                    Map map = MapsKt.mutableMapOf(pairs);
                    // screen_id and text_id carry the same fixed id that is passed to
                    // launchPurchaseFlow below.
                    map.put("screen_id", "native_flo_year_month");
                    map.put("text_id", "native_flo_year_month");
                    new ObjectHolder("purchase_continue_tap", map, DestinationNames.firebaseFacebookAmplitudeList, 8).sendAnalyticsEvent();
                    // pendingCount is 0 after the annual card is chosen and 1 after the monthly
                    // card, so 0 maps to ANNUAL and anything else to MONTHLY.
                    if (subscriptionDialogFragment.pendingCount == 0) {
                        planType = PurchaseSource.ANNUAL;
                    } else {
                        planType = PurchaseSource.MONTHLY;
                    }
                    // The same fixed screen and text ids that went into the analytics event are
                    // passed on to the purchase flow.
                    subscriptionDialogFragment.launchPurchaseFlow(product, subscriptionDialogFragment.source, "native_flo_year_month", "native_flo_year_month", planType);
                }
                return;
            }
            case 0: {
                subscriptionDialogFragment = this.fragment;
                int zero = SubscriptionDialogFragment.ZERO;
                Intrinsics.checkNotNullParameter(subscriptionDialogFragment, "this$0");
                subscriptionDialogFragment.onClose();
                return;
            }
        }
    }
}
