/*
 * Common read-only view of a billing product's id and pricing, implemented for one-time and
 * subscription products; optional introductory values and offer token may be null.
 */
package app.purchase;

import com.android.billingclient.api.ProductDetails;

public interface ProductInfo {
    ProductDetails getProductDetails();

    String getPriceCurrencyCode();

    String getFormattedPrice();

    String getOfferToken();

    String getFormattedMonthlyPrice();

    String getBillingPeriod();

    Long getIntroductoryPriceAmountMicros();

    long getPriceAmountMicros();

    String getProductId();

    String getIntroductoryPrice();
}
