package unnamed

import com.synetra.equalizer.store.PresetDatabase
import com.synetra.videomaster.presentation.player.PlayerFragment
import org.koin.core.parameter.parametersOf

/** Provides a value for its target; kind selects which. */
class ProviderLambda(private val kind: Int, private val target: Any) : () -> Any? {
    override fun invoke(): Any? {
        // 13: the DAO of the preset database
        if (kind == 13) return PresetDao_Impl(target as PresetDatabase)
        // 12: the player's view model parameters: the uri of the video to import
        val fragment = target as PlayerFragment
        return parametersOf((fragment.`viewModel$delegate`.value as PlayerFragmentArgs).videoUri)
    }
}
