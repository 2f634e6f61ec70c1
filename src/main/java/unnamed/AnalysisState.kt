package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The player's sound settings and the engine they are applied to. */
class AnalysisState(@JvmField val volume: AudioRendererImpl) : ViewModel() {
    @JvmField
    val analysisState = MutableStateFlow(GainState(null, 1f))
}

/**
 * The sound settings: the equalizer settings (set by the equalizer pages, null until then) and
 * the linear gain of the level slider.
 */
data class GainState(val equalizer: Any?, val gain: Float) {
    companion object {
        /** copy() as Java calls it: bit 0 of mask keeps equalizer, bit 1 keeps gain. */
        @JvmStatic
        fun copy(state: GainState, equalizer: Any?, gain: Float, mask: Int): GainState =
            state.copy(
                equalizer = if (mask and 1 != 0) state.equalizer else equalizer,
                gain = if (mask and 2 != 0) state.gain else gain,
            )
    }
}
