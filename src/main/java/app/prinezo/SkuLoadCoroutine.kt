/*
 * Queries subscription products for the configured ids; both casts throw ClassCastException for
 * other billing or list implementations.
 */
package app.prinezo

import app.purchase.ProductInfo
import app.subscription.AvailableSubscriptionsRepository
import app.subscription.BillingClientManager

suspend fun loadSkus(fragment: PrineZoFragment):
    List<ProductInfo> = (fragment.billing as BillingClientManager).querySubscriptions((fragment.skuListGateway
    as AvailableSubscriptionsRepository).productIds)
