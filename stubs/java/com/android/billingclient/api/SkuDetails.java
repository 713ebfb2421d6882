// Stand-in for Play Billing (not served by the registries here): product details read from JSON; the stand-in client builds them from the ids asked for.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String json;
    private final JSONObject parsed;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.json = jsonSkuDetails;
        this.parsed = new JSONObject(jsonSkuDetails);
    }

    public String getSku() { return parsed.optString("productId"); }

    public String getType() { return parsed.optString("type"); }

    public String getTitle() { return parsed.optString("title"); }

    public String getDescription() { return parsed.optString("description"); }

    public String getPrice() { return parsed.optString("price"); }

    public long getPriceAmountMicros() { return parsed.optLong("price_amount_micros"); }

    public String getPriceCurrencyCode() { return parsed.optString("price_currency_code"); }

    public String getSubscriptionPeriod() { return parsed.optString("subscriptionPeriod"); }

    public String getFreeTrialPeriod() { return parsed.optString("freeTrialPeriod"); }

    public String getIntroductoryPrice() { return parsed.optString("introductoryPrice"); }

    public long getIntroductoryPriceAmountMicros() { return parsed.optLong("introductoryPriceAmountMicros"); }

    public String getOriginalJson() { return json; }

    /**
     * Unlike the library's SkuDetails, which compares details by their original JSON, this stub
     * keeps identity equals and hashCode from Object.
     */
    @Override
    public String toString() {
        return "SkuDetails: " + json;
    }
}
