package app.products

/**
 * The subscription products the paywalls know, offered until the server names others.
 */
object SubscriptionProducts {
    val defaultIds: List<String> = listOf(
        "prisma.subscription.year",
        "prisma.a3.year",
        "prisma.a4.year",
        "prisma.a7.year",
        "prisma.a9.year",
        "prisma.a10.year"
    )
}

/** The products the paywall prices: the known ones and the monthly plan. */
val subscriptionIds: List<String> = SubscriptionProducts.defaultIds + "prisma.subscription.month"
