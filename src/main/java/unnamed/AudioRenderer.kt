package unnamed

import com.synetra.equalizer.EqualizerSettings

import android.content.Context
import com.synetra.engine.NativeAudioEngine

/** The audio engine as the view models and the exporter hold it. */
interface AudioRenderer

/**
 * The app's one audio engine: the extracted audio loaded into the native engine, and the gain the
 * player sets, which the export renders with.
 */
class AudioRendererImpl(@JvmField val context: Context, @JvmField val engine: NativeAudioEngine) : AudioRenderer {
    /** Path of the audio loaded into the engine; empty until an import has loaded one. */
    @JvmField
    var audioFile: String = ""

    /** Linear gain set with the level slider. */
    @JvmField
    var gain: Float = 1f

    /** Equalizer settings chosen on the player's pages; the export renders with them. */
    @JvmField
    var equalizer: EqualizerSettings = EqualizerSettings()
}
