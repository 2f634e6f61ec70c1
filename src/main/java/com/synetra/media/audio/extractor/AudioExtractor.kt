package com.synetra.media.audio.extractor

import android.content.Context
import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch
import unnamed.ErrorResult
import unnamed.ProgressResult
import unnamed.SuccessResult

/** The extracted audio file of a finished extraction. */
data class AudioExtractionResult(val audioFile: File)

/** The states an extraction reports on its status channel; progress is a fraction, 0..1. */
sealed class AudioExtractionStatus<out T> {
    data class InProgress(val progress: Float?) : AudioExtractionStatus<Nothing>()
    data class Success<T>(val data: T) : AudioExtractionStatus<T>()
    data class Error(val exception: Throwable) : AudioExtractionStatus<Nothing>()
}

/**
 * Extracts the audio track of a video into audioFile's folder (under the live program's fixed
 * name, the one audioFile carries), with the live program's extractor, and reports on statusChannel.
 */
class AudioExtractor(private val context: Context) {
    fun CoroutineScope.extractAudio(
        mediaUri: Uri,
        audioFile: File,
        statusChannel: SendChannel<AudioExtractionStatus<AudioExtractionResult>>
    ): Job = launch {
        unnamed.AudioExtractor.extract(context, mediaUri.toString(), audioFile.parentFile!!).collect {
            when (it) {
                is ProgressResult -> statusChannel.send(AudioExtractionStatus.InProgress(it.progress))
                is SuccessResult -> statusChannel.send(AudioExtractionStatus.Success(AudioExtractionResult(it.audio.file)))
                is ErrorResult -> statusChannel.send(AudioExtractionStatus.Error(it.error))
            }
        }
    }
}
