// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.utils

enum class SelnodexLogLevel { NONE, VERBOSE }
