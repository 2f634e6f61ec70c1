// Stand-in for the paywall/purchases SDK behind com.selnodex, which no registry serves (see README).
package com.selnodex.models

class SelnodexFlow internal constructor(
    val placement: Placement,
    val remoteConfigs: List<RemoteConfig>,
) {
    /** The stand-in's flows carry no view configuration; they are shown from remote configs. */
    fun hasViewConfiguration() = false

    class Placement internal constructor(val id: String)

    class RemoteConfig internal constructor(val locale: String, val dataMap: Map<String, Any>)
}
