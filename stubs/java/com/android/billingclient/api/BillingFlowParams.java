// Stand-in for Play Billing (not served by the registries here): what a purchase flow is asked to buy.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    private final List<ProductDetailsParams> productDetailsParamsList;
    private final SubscriptionUpdateParams subscriptionUpdateParams;

    private BillingFlowParams(Builder b) {
        this.productDetailsParamsList = b.productDetailsParamsList;
        this.subscriptionUpdateParams = b.subscriptionUpdateParams;
    }

    public List<ProductDetailsParams> getProductDetailsParamsList() {
        return productDetailsParamsList;
    }

    public SubscriptionUpdateParams getSubscriptionUpdateParams() {
        return subscriptionUpdateParams;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        private SubscriptionUpdateParams subscriptionUpdateParams;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.productDetailsParamsList = new ArrayList<>(list);
            return this;
        }

        public Builder setSubscriptionUpdateParams(SubscriptionUpdateParams params) {
            this.subscriptionUpdateParams = params;
            return this;
        }

        /**
         * Builds without checks; Play Billing rejects an empty product list here.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        private final ProductDetails productDetails;
        private final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public ProductDetails getProductDetails() {
            return productDetails;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                this.offerToken = offerToken;
                return this;
            }

            /**
             * No check that product details are set, which Play Billing's builder requires.
             */
            public ProductDetailsParams build() {
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }

    public static final class SubscriptionUpdateParams {
        public static final class ReplacementMode {
            public static final int UNKNOWN_REPLACEMENT_MODE = 0;
            public static final int WITH_TIME_PRORATION = 1;
            public static final int CHARGE_PRORATED_PRICE = 2;
            public static final int WITHOUT_PRORATION = 3;
            public static final int CHARGE_FULL_PRICE = 5;
            public static final int DEFERRED = 6;

            private ReplacementMode() {}
        }

        private final String oldPurchaseToken;
        private final int replacementMode;

        private SubscriptionUpdateParams(String oldPurchaseToken, int replacementMode) {
            this.oldPurchaseToken = oldPurchaseToken;
            this.replacementMode = replacementMode;
        }

        public String getOldPurchaseToken() {
            return oldPurchaseToken;
        }

        public int getSubscriptionReplacementMode() {
            return replacementMode;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private String oldPurchaseToken;
            private int replacementMode = ReplacementMode.UNKNOWN_REPLACEMENT_MODE;

            public Builder setOldPurchaseToken(String token) {
                this.oldPurchaseToken = token;
                return this;
            }

            public Builder setSubscriptionReplacementMode(int mode) {
                this.replacementMode = mode;
                return this;
            }

            /**
             * No check that an old purchase token is set, which Play Billing's builder requires.
             */
            public SubscriptionUpdateParams build() {
                return new SubscriptionUpdateParams(oldPurchaseToken, replacementMode);
            }
        }
    }
}
