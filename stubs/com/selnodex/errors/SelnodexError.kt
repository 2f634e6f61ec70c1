// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.errors

class SelnodexError(
    message: String,
    val originalError: Throwable? = null,
) : Exception(message, originalError)
