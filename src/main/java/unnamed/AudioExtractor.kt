package unnamed

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Transformer
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

/**
 * Extracts the audio of a video into a work directory: with media3's Transformer first, and with
 * MediaExtractor and MediaMuxer (extractAudio) when that fails for another reason than storage.
 */
object AudioExtractor {
    fun extract(context: Context, uri: String, workDir: File): Flow<AudioExtractionResult> = callbackFlow {
        val sourceUri = Uri.parse(uri)
        // Every import extracts into this same file name inside workDir.
        val outputFile = File(workDir, "_original_extracted_audio.aac")
        val request = AudioExtractRequest(context)
        val state = ExtractionState()
        val listener = AudioExtractListener(state, this, outputFile, request, this, sourceUri)
        // The Transformer runs on the main looper, which its listener is called on as well.
        val transformer = withContext(Dispatchers.Main) {
            Transformer.Builder(context).addListener(listener).build().also {
                it.start(EditedMediaItem.Builder(MediaItem.fromUri(sourceUri)).setRemoveVideo(true).build(), outputFile.path)
            }
        }
        awaitClose {
            // A collector that stops before the end cancels a Transformer still running.
            if (!state.finished) Handler(Looper.getMainLooper()).post { transformer.cancel() }
        }
    }
}

class AudioExtractRequest(@JvmField val context: Context)

/** Set once the Transformer has ended, with a result or an error. */
class ExtractionState {
    @JvmField
    var finished = false
}

class TrackInfo {
    var sampleRate: Int? = null
}

class ByteCounter {
    var count = 0L
}

/** An extracted audio file; sampleRate is null when unknown. */
data class AudioOutput(val file: File, val sampleRate: Int?)

sealed interface AudioExtractionResult

data class SuccessResult(val audio: AudioOutput) : AudioExtractionResult

data class ErrorResult(val error: Throwable) : AudioExtractionResult

/** Progress as a fraction, 0..1. */
data class ProgressResult(val progress: Float) : AudioExtractionResult
