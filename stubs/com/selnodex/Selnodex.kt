// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
// It answers unpaid: no access level is active, and purchases and restores end without access.
package com.selnodex

import com.selnodex.utils.ResultCallback
import com.selnodex.utils.SelnodexResult

object Selnodex {
    /** Placement ids asked for by preloadFlows. */
    val preloaded = mutableSetOf<String>()

    @JvmStatic
    fun preloadFlows(placementIds: List<String>, callback: ResultCallback<SelnodexResult<Unit>>) {
        preloaded += placementIds
        callback.onResult(SelnodexResult.Success(Unit))
    }
}
