// Stand-in for Play Billing (not served by the registries here): connects at once, lists the products asked for that products.txt beside it holds (with their prices, periods and trials), and answers every purchase unpaid (cancelled); no purchase is ever owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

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

    /**
     * The context is ignored here.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Calls the listener at once on the caller's thread with OK, where Play Billing binds its
     * service and answers later; onBillingServiceDisconnected is never called.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Answers synchronously from products.txt instead of from Play; a product is listed only when
     * both its id and its type match a catalog line, and a read or parse failure answers ERROR
     * with an empty list.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        Map<String, ProductDetails> catalog;
        try {
            catalog = catalog();
        } catch (IOException | RuntimeException e) {
            responseListener.onProductDetailsResponse(result(BillingResponseCode.ERROR, e.toString()), Collections.emptyList());
            return;
        }
        List<ProductDetails> list = new ArrayList<>();
        for (QueryProductDetailsParams.Product p : params.getProductList()) {
            ProductDetails details = catalog.get(p.getProductId());
            if (details != null && details.getProductType().equals(p.getProductType())) list.add(details);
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

    /**
     * Always answers ITEM_NOT_OWNED, whatever token is given.
     */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.ITEM_NOT_OWNED, "no such purchase"));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    /** The products of products.txt beside this class (the store console's list), by id. */
    private static Map<String, ProductDetails> catalog() throws IOException {
        Map<String, ProductDetails> products = new HashMap<>();
        InputStream in = BillingClient.class.getResourceAsStream("products.txt");
        if (in == null) throw new IOException("products.txt is missing");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.isBlank() || line.startsWith("#")) continue;
                String[] f = line.trim().split("\\s+");
                String period = f[3].equals("-") ? null : f[3];
                Currency currency = Currency.getInstance(f[2]);
                NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
                format.setCurrency(currency);
                BigDecimal price = new BigDecimal(f[1]);
                products.put(f[0], new ProductDetails(f[0], period == null ? ProductType.INAPP : ProductType.SUBS, format.format(price),
                        price.movePointRight(6).longValueExact(), currency.getCurrencyCode(), period, f[4].equals("-") ? null : f[4]));
            }
        }
        return products;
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

        /**
         * Never throws, where Play Billing's build rejects a missing listener and a builder on
         * which enablePendingPurchases was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
