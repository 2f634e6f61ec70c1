// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.models

class SelnodexPaywall internal constructor(val placementId: String)
