/*
 * Opens the extracted WAV in the view model's renderer. It points the engine at the file, starts
 * its player with the sample rate and the device buffer size, then sends a loading event and a
 * waveform event. It needs the file info already in the state, which loadExtracted sets before
 * extraction.
 */
package unnamed

import android.content.Context
import android.media.AudioManager
import com.synetra.audiowave.AudioWaveAnalyzer
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class WaveformLoadAction(
    private val audioFile: AudioOutput,
    private val viewModel: AudioImportViewModel,
) {
    suspend fun CoroutineScope.invoke() {
        with(viewModel) {
            val info =
                uiState.value.fileInfo ?: run {
                    Timber.w("No file info for the extracted audio, cannot open it")
                    return
                }
            // The sample rate from extraction wins, and the file info's rate fills in when it is
            // null.
            val sampleRate = audioFile.sampleRate ?: info.sampleRate
            val filePath = audioFile.file.absolutePath
            val engine = audioEngine as AudioRendererImpl
            engine.audioFile = filePath
            val audioManager = engine.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Falls back to 512 frames when the device does not report its buffer size
            val framesPerBuffer =
                audioManager.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)?.toIntOrNull() ?: 512
            engine.engine.initAudioPlayer(sampleRate, framesPerBuffer, filePath)
            // send suspends while the buffer is full, so the waveform is analysed only after this
            // event is queued.
            eventChannel.send(LoadingEvent(info))
            // Generate the waveform for the imported audio.
            eventChannel.send(WaveformReadyEvent(AudioWaveAnalyzer.analyzeWaveform(filePath)))
        }
    }
}
