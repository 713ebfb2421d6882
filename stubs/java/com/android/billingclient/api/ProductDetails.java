// Stand-in for Play Billing (not served by the registries here): details of one product; the stand-in client builds them from the ids asked for.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String price;
    private final long priceAmountMicros;
    private final String currency;

    ProductDetails(String productId, String productType, String price, long priceAmountMicros, String currency) {
        this.productId = productId;
        this.productType = productType;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.currency = currency;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    public String getTitle() { return productId; }

    public String getName() { return productId; }

    public String getDescription() { return ""; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails(this) : null;
    }

    /** A subscription has one base offer with one phase that recurs for the period named in its id. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) return null;
        PricingPhase phase = new PricingPhase(this, BillingClient.periodOf(productId));
        return Collections.singletonList(new SubscriptionOfferDetails(productId, new PricingPhases(Collections.singletonList(phase))));
    }

    public static final class OneTimePurchaseOfferDetails {
        private final ProductDetails product;

        OneTimePurchaseOfferDetails(ProductDetails product) { this.product = product; }

        public String getFormattedPrice() { return product.price; }

        public long getPriceAmountMicros() { return product.priceAmountMicros; }

        public String getPriceCurrencyCode() { return product.currency; }
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.pricingPhases = pricingPhases;
        }

        public String getBasePlanId() { return basePlanId; }

        public String getOfferId() { return null; }

        public String getOfferToken() { return "offer:" + basePlanId; }

        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final ProductDetails product;
        private final String billingPeriod;

        PricingPhase(ProductDetails product, String billingPeriod) {
            this.product = product;
            this.billingPeriod = billingPeriod;
        }

        public String getFormattedPrice() { return product.price; }

        public long getPriceAmountMicros() { return product.priceAmountMicros; }

        public String getPriceCurrencyCode() { return product.currency; }

        public String getBillingPeriod() { return billingPeriod; }

        public int getBillingCycleCount() { return 0; }

        /** 1: recurs for as long as the subscription lasts. */
        public int getRecurrenceMode() { return 1; }
    }
}
