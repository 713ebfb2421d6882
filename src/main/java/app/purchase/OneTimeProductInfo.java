/*
 * Wraps a Play Billing ProductDetails for a one-time product. The constructor copies the product
 * id and the one-time offer's price into final fields, so every later getter is a plain field
 * read. Subscription-only values come back empty: the billing period and monthly price are empty
 * strings, and the offer token and both introductory values are null.
 */
package app.purchase;

import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;

public final class OneTimeProductInfo implements ProductInfo {
    public final ProductDetails productDetails;
    public final String productId;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String formattedPrice;
    public final String billingPeriod;

    /**
     * Throws if the product has no one-time purchase offer details, so only products with such an
     * offer can be wrapped; subscription products have their own wrapper in
     * SubscriptionProductInfo.
     */
    public OneTimeProductInfo(ProductDetails productDetails0) {
        this.productDetails = productDetails0;
        String s = productDetails0.getProductId();
        Intrinsics.checkNotNullExpressionValue(s, "getProductId(...)");
        this.productId = s;
        OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails0 = productDetails0.getOneTimePurchaseOfferDetails();
        Intrinsics.checkNotNull(oneTimePurchaseOfferDetails0);
        // The price is in micros, a millionth of the currency unit: 1990000 means 1.99.
        this.priceAmountMicros = oneTimePurchaseOfferDetails0.getPriceAmountMicros();
        String s1 = oneTimePurchaseOfferDetails0.getPriceCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(s1, "getPriceCurrencyCode(...)");
        this.priceCurrencyCode = s1;
        String s2 = oneTimePurchaseOfferDetails0.getFormattedPrice();
        Intrinsics.checkNotNullExpressionValue(s2, "getFormattedPrice(...)");
        this.formattedPrice = s2;
        // Stays empty because a one-time purchase has no recurring period.
        this.billingPeriod = "";
    }

    @Override
    public ProductDetails getProductDetails() {
        return this.productDetails;
    }

    @Override
    public String getPriceCurrencyCode() {
        return this.priceCurrencyCode;
    }

    @Override
    public String getFormattedPrice() {
        return this.formattedPrice;
    }

    @Override
    public String getOfferToken() {
        return null;
    }

    @Override
    public String getFormattedMonthlyPrice() {
        return "";
    }

    @Override
    public String getBillingPeriod() {
        return this.billingPeriod;
    }

    @Override
    public Long getIntroductoryPriceAmountMicros() {
        return null;
    }

    @Override
    public long getPriceAmountMicros() {
        return this.priceAmountMicros;
    }

    @Override
    public String getProductId() {
        return this.productId;
    }

    @Override
    public String getIntroductoryPrice() {
        return null;
    }

    @Override
    public String toString() {
        // Joins the id, the micro price, the currency code and the store-formatted price into one
        // line, for example "sku = x, priceAmountMicros = 1990000, ...".
        return "sku = " + this.productId + ", priceAmountMicros = " + this.priceAmountMicros + ", priceCurrencyCode = " + this.priceCurrencyCode + ", price = " + this.formattedPrice;
    }
}
