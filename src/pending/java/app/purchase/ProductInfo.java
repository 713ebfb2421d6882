package app.purchase;

import billing.StoreProduct;

/**
 * Price data for one store product. Getters for absent offer or introductory data return null.
 */
public interface ProductInfo {
    StoreProduct getProductDetails();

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
