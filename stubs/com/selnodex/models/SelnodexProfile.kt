// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.models

class SelnodexProfile internal constructor(
    val profileId: String,
    val accessLevels: Map<String, AccessLevel>,
) {
    class AccessLevel internal constructor(val isActive: Boolean, val vendorProductId: String)
}
