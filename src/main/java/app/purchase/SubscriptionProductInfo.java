/*
 * Wraps a Play Billing ProductDetails for a subscription and decides once, in the constructor,
 * which offer supplies the purchase token. It also picks which phase gives the regular price and
 * which gives an optional introductory price. Offers are sorted by pricing phase recurrence mode,
 * where 1 means infinite recurrence. baseOffer is the first offer with a phase of any other mode,
 * and introOffer is the first offer with an infinitely recurring phase. Results land in final
 * fields that the getters return unchanged; only getFormattedMonthlyPrice computes, dividing the
 * recurring price by twelve.
 */
package app.purchase;

import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.NoSuchElementException;

import app.subscription.SubscriptionUtils;

import kotlin.text.StringsKt;

public final class SubscriptionProductInfo implements ProductInfo {
    public final ProductDetails productDetails;
    public final String productId;
    public final long priceAmountMicros;
    public final String priceCurrencyCode;
    public final String formattedPrice;
    public final String billingPeriod;
    public final String offerToken;
    public final java.util.List pricingOffers;
    public final SubscriptionOfferDetails baseOffer;
    public final SubscriptionOfferDetails introOffer;
    public final Long introPriceAmountMicros;
    public final String introPrice;

    /**
     * Throws NoSuchElementException when no offer has an infinitely recurring phase, and fails
     * when the product has no subscription offer list. Example: offer A with phases [free trial,
     * monthly recurring] and offer B with [monthly recurring] give baseOffer A, introOffer A and
     * the token from A.
     */
    public SubscriptionProductInfo(ProductDetails productDetails0) {
        this.productDetails = productDetails0;
        String s = productDetails0.getProductId();
        Intrinsics.checkNotNullExpressionValue(s, "getProductId(...)");
        this.productId = s;
        java.util.List arrayList0 = productDetails0.getSubscriptionOfferDetails();
        Intrinsics.checkNotNull(arrayList0);
        this.pricingOffers = arrayList0;
        // first offer that has a phase which does not recur indefinitely
        SubscriptionOfferDetails firstOffer = null;
        searchFirst:
        for(Object object0: this.pricingOffers) {
            java.util.List arrayList1 = ((SubscriptionOfferDetails)object0).getPricingPhases().getPricingPhaseList();
            Intrinsics.checkNotNullExpressionValue(arrayList1, "getPricingPhaseList(...)");
            // Offers without phases are skipped in both searches.
            if(arrayList1.isEmpty()) {
                continue;
            }
            for(Object phase: arrayList1) {
                if(((PricingPhase)phase).getRecurrenceMode() != 1) {
                    firstOffer = (SubscriptionOfferDetails)object0;
                    break searchFirst;
                }
            }
        }
        this.baseOffer = firstOffer;
        // first offer that has an indefinitely recurring phase
        SubscriptionOfferDetails recurringOffer = null;
        searchRecurring:
        for(Object object1: this.pricingOffers) {
            java.util.List arrayList2 = ((SubscriptionOfferDetails)object1).getPricingPhases().getPricingPhaseList();
            Intrinsics.checkNotNullExpressionValue(arrayList2, "getPricingPhaseList(...)");
            if(arrayList2.isEmpty()) {
                continue;
            }
            for(Object phase: arrayList2) {
                if(((PricingPhase)phase).getRecurrenceMode() == 1) {
                    recurringOffer = (SubscriptionOfferDetails)object1;
                    break searchRecurring;
                }
            }
        }
        if(recurringOffer == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        this.introOffer = recurringOffer;
        // The token prefers baseOffer and falls back to the recurring offer when no offer has a
        // non-infinite phase. A plain subscription with only a recurring phase therefore uses that
        // offer's token.
        SubscriptionOfferDetails o_20 = this.baseOffer;
        if(o_20 == null) {
            o_20 = recurringOffer;
        }
        String s1 = o_20.getOfferToken();
        Intrinsics.checkNotNullExpressionValue(s1, "getOfferToken(...)");
        this.offerToken = s1;
        SubscriptionOfferDetails o_21 = this.baseOffer;
        PricingPhase m_20 = null;
        // baseOffer may be null, so the introductory phase is searched only when baseOffer and its
        // phase list exist; otherwise both introductory fields end up null.
        if(o_21 != null && o_21.getPricingPhases() != null && o_21.getPricingPhases().getPricingPhaseList() != null) {
            for(Object object2: o_21.getPricingPhases().getPricingPhaseList()) {
                if(((PricingPhase)object2).getRecurrenceMode() != 1) {
                    m_20 = (PricingPhase)object2;
                    break;
                }
            }
        }
        // A free phase counts as no introduction: a trial at 0 micros yields null, while a first
        // phase at 990000 micros yields 990000 and its formatted price.
        Long long0 = m_20 == null || m_20.getPriceAmountMicros() <= 0L ? null : Long.valueOf(m_20.getPriceAmountMicros());
        this.introPriceAmountMicros = long0;
        String s2 = m_20 == null ? null : m_20.getFormattedPrice();
        // The formatted intro price is kept only alongside a positive amount, so the two intro
        // getters are null together.
        this.introPrice = s2 == null || this.introPriceAmountMicros == null ? null : s2;
        // The regular price, currency, formatted price and billing period all come from the first
        // infinitely recurring phase of introOffer; the billing period is an ISO 8601 duration
        // such as P1Y.
        Iterable iterable1 = this.introOffer.getPricingPhases().getPricingPhaseList();
        Intrinsics.checkNotNullExpressionValue(iterable1, "getPricingPhaseList(...)");
        PricingPhase m_21 = null;
        for(Object object3: iterable1) {
            if(((PricingPhase)object3).getRecurrenceMode() == 1) {
                Intrinsics.checkNotNullExpressionValue(object3, "first(...)");
                m_21 = (PricingPhase)object3;
                break;
            }
        }
        if(m_21 == null) {
            throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        this.priceAmountMicros = m_21.getPriceAmountMicros();
        String s3 = m_21.getPriceCurrencyCode();
        Intrinsics.checkNotNullExpressionValue(s3, "getPriceCurrencyCode(...)");
        this.priceCurrencyCode = s3;
        String s4 = m_21.getFormattedPrice();
        Intrinsics.checkNotNullExpressionValue(s4, "getFormattedPrice(...)");
        this.formattedPrice = s4;
        String s5 = m_21.getBillingPeriod();
        Intrinsics.checkNotNullExpressionValue(s5, "getBillingPeriod(...)");
        this.billingPeriod = s5;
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
        return this.offerToken;
    }

    @Override
    public String getFormattedMonthlyPrice() {
        // Currency.getInstance throws for a code the JDK does not know, and the symbol is looked
        // up for the default locale.
        String s = Currency.getInstance(this.priceCurrencyCode).getSymbol();
        Intrinsics.checkNotNull(s);
        // the symbol leads when the store's formatted price contains it
        boolean symbolFirst = StringsKt.contains(this.formattedPrice, s, true);
        // Takes the monthly amount from the recurring price: 59990000 micros gives 59.99 / 12 =
        // 4.99916, formatted as 5.00 with the default locale's decimal separator before
        // SubscriptionUtils.formatPrice receives it.
        String s2 = SubscriptionUtils.formatPrice(String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(this.priceAmountMicros / 1E06 / 12.0F)}, 1)));
        // Symbol and amount are joined by one space, before or after, whatever spacing the store
        // string used.
        return symbolFirst ? s + " " + s2 : s2 + " " + s;
    }

    @Override
    public String getBillingPeriod() {
        return this.billingPeriod;
    }

    @Override
    public Long getIntroductoryPriceAmountMicros() {
        return this.introPriceAmountMicros;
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
        return this.introPrice;
    }

    @Override
    public String toString() {
        // Adds the offer token and both introductory values to the fields the one-time summary
        // shows; absent intro values print as null.
        return "sku = " + this.productId + ", offerToken = " + this.offerToken + ", introductoryPriceAmountMicros = " + this.introPriceAmountMicros + ", introductoryPrice = " + this.introPrice + ", priceAmountMicros = " + this.priceAmountMicros + ", priceCurrencyCode = " + this.priceCurrencyCode + ", price = " + this.formattedPrice;
    }
}
