// Stand-in for Play Billing (not served by the registries here): details of one product; the stand-in client builds them from products.txt.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String price;
    private final long priceAmountMicros;
    private final String currency;
    private final String billingPeriod;
    private final String freeTrialPeriod;

    ProductDetails(String productId, String productType, String price, long priceAmountMicros, String currency,
            String billingPeriod, String freeTrialPeriod) {
        this.productId = productId;
        this.productType = productType;
        this.price = price;
        this.priceAmountMicros = priceAmountMicros;
        this.currency = currency;
        this.billingPeriod = billingPeriod;
        this.freeTrialPeriod = freeTrialPeriod;
    }

    public String getProductId() { return productId; }

    public String getProductType() { return productType; }

    /**
     * Returns the product id, where Play Billing returns the title set in the store console.
     */
    public String getTitle() { return productId; }

    /**
     * Also the product id here, not the console name.
     */
    public String getName() { return productId; }

    /**
     * Always empty here, where Play Billing gives the console description.
     */
    public String getDescription() { return ""; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return BillingClient.ProductType.INAPP.equals(productType) ? new OneTimePurchaseOfferDetails(this) : null;
    }

    /**
     * A subscription's base plan has one phase that recurs every billing period; with a free trial, a trial offer comes
     * first: a free phase for the trial period, then the recurring one.
     */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        if (!BillingClient.ProductType.SUBS.equals(productType)) return null;
        PricingPhase recurring = new PricingPhase(price, priceAmountMicros, currency, billingPeriod, 1);
        List<SubscriptionOfferDetails> offers = new ArrayList<>();
        if (freeTrialPeriod != null) {
            PricingPhase trial = new PricingPhase("Free", 0L, currency, freeTrialPeriod, 2);
            offers.add(new SubscriptionOfferDetails(productId, "trial", new PricingPhases(Arrays.asList(trial, recurring))));
        }
        offers.add(new SubscriptionOfferDetails(productId, null, new PricingPhases(Collections.singletonList(recurring))));
        return offers;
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
        private final String offerId;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerId, PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerId = offerId;
            this.pricingPhases = pricingPhases;
        }

        /**
         * The product id serves as base plan id, so each subscription has exactly one base plan
         * here.
         */
        public String getBasePlanId() { return basePlanId; }

        public String getOfferId() { return offerId; }

        /**
         * Built from the ids, so base plan pro with offer trial gives "offer:pro:trial" and its
         * base offer "offer:pro"; Play Billing gives an opaque token instead.
         */
        public String getOfferToken() { return "offer:" + basePlanId + (offerId == null ? "" : ":" + offerId); }

        public PricingPhases getPricingPhases() { return pricingPhases; }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> list;

        PricingPhases(List<PricingPhase> list) { this.list = list; }

        public List<PricingPhase> getPricingPhaseList() { return list; }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String currency;
        private final String billingPeriod;
        private final int recurrenceMode;

        PricingPhase(String formattedPrice, long priceAmountMicros, String currency, String billingPeriod, int recurrenceMode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.currency = currency;
            this.billingPeriod = billingPeriod;
            this.recurrenceMode = recurrenceMode;
        }

        public String getFormattedPrice() { return formattedPrice; }

        public long getPriceAmountMicros() { return priceAmountMicros; }

        public String getPriceCurrencyCode() { return currency; }

        public String getBillingPeriod() { return billingPeriod; }

        /** One cycle for a trial phase, none for the recurring one. */
        public int getBillingCycleCount() { return recurrenceMode == 1 ? 0 : 1; }

        /** 1: recurs for as long as the subscription lasts; 2: a finite number of cycles (the trial). */
        public int getRecurrenceMode() { return recurrenceMode; }
    }
}
