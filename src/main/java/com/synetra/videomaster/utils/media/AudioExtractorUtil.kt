/*
 * Runs audio extraction for a media file on an IO coroutine and passes the extractor's status
 * updates to the caller's callbacks on the main thread. extractAudio creates the output file and
 * an actor channel, then hands both to the extractor. The actor maps each Success, Error or
 * InProgress status to the matching callback, and keeps the extractor's Job so an Error can cancel
 * it.
 */
package com.synetra.videomaster.utils.media

import android.content.Context
import android.net.Uri
import com.synetra.media.FileInfo
import com.synetra.media.audio.extractor.AudioExtractionResult
import com.synetra.media.audio.extractor.AudioExtractionStatus
import com.synetra.media.audio.extractor.AudioExtractor
import com.synetra.videomaster.utils.FileUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch

class AudioExtractorUtil(
    private val context: Context,
    private val onFinishCallback: (File) -> Unit,
    private val onErrorCallback: (String) -> Unit,
    private val onProgressCallback: (progress: Float) -> Unit
) {
    /**
     * Assigned only after the extractor call returns inside the launched coroutine, so an Error
     * that arrives earlier finds null and cancels nothing.
     */
    private var extractAudioJob: Job? = null

    fun extractAudio(mediaFile: FileInfo): Job {

        return CoroutineScope(Dispatchers.IO).launch {
            val audioFile: File = FileUtil.getExtractedAudioFile(context)
            val statusChannel: SendChannel<AudioExtractionStatus<AudioExtractionResult>> =
                statusActor()

            extractAudioJob = with(AudioExtractor(context)) {
                extractAudio(
                    mediaUri = Uri.parse(mediaFile.uri),
                    audioFile = audioFile,
                    statusChannel
                )
            }
        }
    }

    /**
     * As a CoroutineScope extension, the actor is a child of the launched job, so that job stays
     * active until this channel closes. Statuses are handled one at a time on Main.
     */
    fun CoroutineScope.statusActor(): SendChannel<AudioExtractionStatus<AudioExtractionResult>> =
        actor(Dispatchers.Main) {
            for (status in channel) {

                when (status) {
                    is AudioExtractionStatus.Success -> {
                        onFinishCallback(status.data.audioFile)
                    }

                    is AudioExtractionStatus.Error -> {
                        extractAudioJob?.cancel()
                        onErrorCallback("Failed to extract audio")
                    }

                    is AudioExtractionStatus.InProgress -> {
                        // A null progress is reported as 0f.
                        onProgressCallback(status.progress ?: 0f)
                    }
                }
            }
        }
}
