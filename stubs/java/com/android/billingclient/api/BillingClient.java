// Stand-in for Play Billing (not served by the registries here): connects at once, lists the products asked for, and answers every purchase unpaid (cancelled); no purchase is ever owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {}
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {}
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> list = new ArrayList<>();
        try {
            for (String id : params.getSkusList()) {
                JSONObject json = new JSONObject()
                        .put("productId", id)
                        .put("type", params.getSkuType())
                        .put("title", id)
                        .put("description", "")
                        .put("price", "")
                        .put("price_amount_micros", 0L)
                        .put("price_currency_code", currency());
                if (SkuType.SUBS.equals(params.getSkuType())) json.put("subscriptionPeriod", periodOf(id));
                list.add(new SkuDetails(json.toString()));
            }
        } catch (JSONException e) {
            responseListener.onSkuDetailsResponse(result(BillingResponseCode.ERROR, e.toString()), null);
            return;
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), list);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            list.add(new ProductDetails(p.getProductId(), p.getProductType(), "", 0L, currency()));
        }
        responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), list);
    }

    /** Nothing can be bought here, so nothing is owned. */
    public void queryPurchasesAsync(String type, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), Collections.emptyList());
    }

    /** Every purchase flow ends unpaid: the purchase listener hears USER_CANCELED with no purchases. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult cancelled = result(BillingResponseCode.USER_CANCELED, "purchases are not available here");
        if (listener != null) listener.onPurchasesUpdated(cancelled, null);
        return cancelled;
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase"));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static String currency() {
        try {
            return Currency.getInstance(Locale.getDefault()).getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return "USD";
        }
    }

    /** ISO 8601 period named in a product id ("...year..." gives P1Y); a month when it names none. */
    static String periodOf(String id) {
        String s = id == null ? "" : id.toLowerCase(Locale.ROOT);
        if (s.contains("year") || s.contains("annual")) return "P1Y";
        if (s.contains("week")) return "P1W";
        if (s.contains("6m") || s.contains("half")) return "P6M";
        if (s.contains("3m") || s.contains("quarter")) return "P3M";
        return "P1M";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
