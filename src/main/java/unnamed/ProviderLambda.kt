package unnamed

import com.synetra.equalizer.store.PresetDatabase
import com.synetra.payments.ui.PaywallActivity
import com.synetra.videomaster.presentation.player.PlayerFragment
import org.koin.core.parameter.parametersOf

/** Provides a value for its target; kind selects which. */
class ProviderLambda(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // 11: the paywall's locale, the language of the activity's configuration
            11 -> (target as PaywallActivity).resources.configuration.locales[0].language
            // 13: the DAO of the preset database
            13 -> PresetDao_Impl(target as PresetDatabase)
            // 12: the player's view model parameters: the uri of the video to import
            else -> {
                val fragment = target as PlayerFragment
                parametersOf((fragment.`args$delegate`.value as PlayerFragmentArgs).videoUri)
            }
        }
    }
}
