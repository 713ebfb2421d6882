/*
 * Declares four billing operations over the Play Billing client types: querying purchases,
 * launching a purchase flow for one SkuDetails, acknowledging a purchase and looking up SkuDetails
 * for a list of SKU ids.
 */
package com.seltatia.component.billing;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * Billing operations, exposed as suspend functions.
 */
public interface BillingRepository {

    /**
     * Each method returns Object and takes a Continuation, following the coroutine convention
     * where the result comes back directly or is delivered to the continuation later.
     */
    public Object queryPurchases(Continuation<? super List<? extends Purchase>> $completion);

    public Object launchBillingFlow(Activity activity, SkuDetails skuDetails, Continuation<? super com.android.billingclient.api.BillingResult> $completion);

    public Object acknowledgePurchase(Purchase purchase, Continuation<? super Unit> $completion);

    public Object querySkuDetails(List<String> skuList, Continuation<? super List<? extends SkuDetails>> $completion);
}
