// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.models

class SelnodexProductDiscountPhase internal constructor(
    val paymentMode: PaymentMode,
    val localizedSubscriptionPeriod: String,
) {
    enum class PaymentMode { FREE_TRIAL }
}
