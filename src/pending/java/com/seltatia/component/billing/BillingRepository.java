package com.seltatia.component.billing;

import IIOO0.IQ1oQ.ooIll;
import kotlin.Unit;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Billing operations, exposed as suspend functions.
 */
public interface BillingRepository {

    public Object queryPurchases(ooIll<? super List<? extends Purchase>> $completion);

    /**
     * Play Billing launches its purchase flow from an Activity, hence the parameter.
     */
    public Object launchBillingFlow(Activity activity, SkuDetails skuDetails, ooIll<? super BillingFlowResult> $completion);

    public Object acknowledgePurchase(Purchase purchase, ooIll<? super Unit> $completion);

    /**
     * Takes the SKU identifiers to look up.
     */
    public Object querySkuDetails(List<String> skuList, ooIll<? super List<? extends SkuDetails>> $completion);
}
