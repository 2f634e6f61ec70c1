package unnamed

import android.net.Uri
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/** A step of the audio extraction, launched from Java; kind selects it. */
class CoroutineStep(
    private val request: AudioExtractRequest,
    private val sourceUri: Uri,
    private val outputFile: File,
    private val scope: ProducerScope<AudioExtractionResult>,
    completion: Continuation<Unit>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope) {
        // 2: extraction with MediaExtractor and MediaMuxer; its results go to the flow, which then
        // ends.
        extractAudio(sourceUri, outputFile, request) { scope.send(it) }
        scope.close()
    }
}
