// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.models

sealed interface SelnodexPurchaseResult {
    /** A completed purchase; it is also the SelnodexPurchasedInfo that makePurchase hands back. */
    class Success internal constructor(profile: SelnodexProfile) :
        SelnodexPurchasedInfo(profile), SelnodexPurchaseResult
}
