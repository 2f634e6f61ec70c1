package unnamed

import com.selnodex.models.SelnodexFlow

object FlowConfigs {
    /**
     * The flow's remote config for [locale]; a flow without one for that locale gives its first
     * config, and a flow without any gives null.
     */
    fun findRemoteConfig(flow: SelnodexFlow, locale: String): SelnodexFlow.RemoteConfig? =
        flow.remoteConfigs.firstOrNull { it.locale == locale } ?: flow.remoteConfigs.firstOrNull()
}
