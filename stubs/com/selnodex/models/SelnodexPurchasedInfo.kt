// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.models

open class SelnodexPurchasedInfo internal constructor(val profile: SelnodexProfile)
