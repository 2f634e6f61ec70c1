// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.models

class SelnodexPaywallProduct internal constructor(
    val vendorProductId: String,
    val localizedTitle: String,
    val localizedDescription: String,
    val price: Price,
    val subscriptionDetails: SubscriptionDetails?,
) {
    class Price internal constructor(val localizedString: String)

    class SubscriptionDetails internal constructor(
        val localizedSubscriptionPeriod: String,
        val introductoryOfferPhases: List<SelnodexProductDiscountPhase>,
    )
}
