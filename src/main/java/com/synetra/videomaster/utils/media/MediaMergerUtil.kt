/*
 * Turns a WAV track into an AAC file on an IO coroutine, then, by export type, returns that AAC
 * alone, compresses the source video with it for sharing, or merges it into an MP4. Each stage
 * reports through its own sink on one ProgressCollector, which feeds onProgressCallback. The
 * finish or error callback runs on the main dispatcher.
 */
package com.synetra.videomaster.utils.media

import android.content.Context
import com.synetra.media.FileInfo
import com.synetra.media.MediaFileResult
import com.synetra.media.MediaMerger
import com.synetra.media.export.AudioProcessor
import com.synetra.media.utils.ProgressCollector
import com.synetra.media.utils.Sink
import com.synetra.media.video.compressor.VideoCompressor
import com.synetra.videomaster.utils.FileUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MediaMergerUtil(
    private val context: Context,
    private val onFinishCallback: (MediaFileResult) -> Unit,
    private val onErrorCallback: (Exception) -> Unit,
    private val onProgressCallback: (Float) -> Unit
) {
    enum class ExportType {
        SameAs, AudioOnly, Share
    }

    fun startMerging(mediaFile: FileInfo, wavFile: File, exportType: ExportType): Job {
        // Each call builds a fresh scope that no lifecycle owns, so the returned Job is the
        // caller's only way to cancel the work.
        return CoroutineScope(Dispatchers.IO).launch {
            try {
                val audioProcessor = AudioProcessor()
                val directory = context.cacheDir
                if (!directory.exists()) directory.mkdirs()

                // Only AudioOnly gets a name derived from the source, because that file is the
                // result; the other types reuse one fixed cache name on every run.
                val fileAACAudio =
                    if (exportType == ExportType.AudioOnly) {
                        FileUtil.getOutputFile(
                            directory,
                            mediaFile.nameWithoutExtension,
                            "aac"
                        )
                    } else {
                        File(directory, "_result_audio.aac")
                    }

                val progressCollector = progressCollector
                var progressMp4Sink: Sink?

                val progressAACSink = when (exportType) {
                    ExportType.AudioOnly -> {
                        progressMp4Sink = null

                        progressCollector.createSink()
                    }

                    ExportType.SameAs -> {
                        progressMp4Sink = progressCollector.createSink(5)
                        progressCollector.createSink(9)
                    }

                    else -> {
                        progressMp4Sink = progressCollector.createSink(5)
                        progressCollector.createSink(1)
                    }
                }

                // The video sink is set to zero before the AAC conversion starts publishing, so
                // that stage starts out reported at zero.
                progressMp4Sink?.publish(0F)

                audioProcessor.convertWavToAAC(wavFile, fileAACAudio) { progress ->
                    progressAACSink.publish(progress)
                }

                val output = FileUtil.getOutputFile(
                    directory, mediaFile.nameWithoutExtension, "mp4"
                )
                var resultMediaFile = output

                when (exportType) {
                    ExportType.AudioOnly -> {
                        resultMediaFile = fileAACAudio
                    }

                    ExportType.Share -> {
                        val isCompressSuccessful = VideoCompressor.compressVideoForSharing(
                            context,
                            mediaFile,
                            output.absolutePath,
                            progressMp4Sink!!,
                            fileAACAudio.absolutePath,
                        )
                        // When compression returns false, the sink's number is set back to 5 and a
                        // plain merge writes to the same output path, reusing that sink.
                        if (!isCompressSuccessful) {
                            progressCollector.updateWeight(progressMp4Sink, 5)
                            mergeAudioAndVideo(fileAACAudio, mediaFile, output, progressMp4Sink)
                        }
                    }

                    else -> {
                        mergeAudioAndVideo(fileAACAudio, mediaFile, output, progressMp4Sink)
                    }

                }

                // The when covers every enum constant, so it needs no else branch.
                val mimeType = when (exportType) {
                    ExportType.AudioOnly -> "audio/aac"

                    ExportType.SameAs, ExportType.Share ->
                        "video/mp4"
                }

                withContext(Dispatchers.Main) {
                    onFinishCallback(
                        MediaFileResult(
                            file = resultMediaFile,
                            mimeType = mimeType
                        )
                    )
                }

            } catch (ex: Exception) {
                // Any exception from conversion, compression or merging ends up here, and no
                // result callback is sent.
                Timber.e(ex)

                withContext(Dispatchers.Main) {
                    onErrorCallback(ex)
                }
            }
        }
    }

    @Throws(Exception::class)
    private fun mergeAudioAndVideo(
        resultAudioFile: File,
        mediaFile: FileInfo,
        output: File,
        progressMp4Sink: Sink?
    ) {
        // A new merger is built per call, and a null sink simply drops the progress values.
        val mediaMerger = MediaMerger()
        mediaMerger.merge(context, resultAudioFile, mediaFile, output) { progress ->
            progressMp4Sink?.publish(progress)
        }
    }

    /**
     * This forwards the collector's value on whatever thread published it, without switching to
     * the main dispatcher.
     */
    private fun setProgressUpdate(progress: Float) {
        onProgressCallback(progress)
    }

    /**
     * One collector belongs to each instance, so every startMerging call on the same instance adds
     * its sinks to it.
     */
    private val progressCollector = ProgressCollector(this::setProgressUpdate)
}
