/*
 * Runs an audio or video export on a detached IO coroutine and reports progress, success or error
 * through a status channel. export clears the export cache, picks the final file, then routes by
 * config type. Audio is processed straight into the final file. Video may first get faded audio
 * written to an intermediate WAV, is then processed on the main dispatcher, and may be compressed
 * from an intermediate video into the final file.
 */
package com.synetra.media.export

import android.content.Context
import com.synetra.media.FileInfo
import com.synetra.media.MediaFileResult
import com.synetra.media.export.ExportConfig.AudioExportConfig
import com.synetra.media.export.ExportConfig.VideoExportConfig
import com.synetra.media.utils.ProgressCollector
import com.synetra.media.video.processor.Media3VideoProcessor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.SendChannel

internal class AdvancedExportMediator {
    /**
     * Returns the Job of a coroutine launched in a new IO scope, so the caller does not wait for
     * the export and cancelling the caller does not cancel it; results arrive only on
     * statusChannel.
     */
    suspend fun export(
        context: Context,
        exportConfig: ExportConfig,
        fileInfo: FileInfo,
        audioFile: File,
        statusChannel: SendChannel<AdvancedExportStatus>,
        outputFileNameSuffix: String,
    ) = CoroutineScope(Dispatchers.IO)
        .launch {
            // Runs before this export requests any file from ExportCacheManager.
            ExportCacheManager.clearCache(context)
            // Video output always uses mp4, matching the video/mp4 MIME type reported on success;
            // audio takes its format's own extension.
            val extension = when (exportConfig) {
                is AudioExportConfig -> exportConfig.format.extension
                is VideoExportConfig -> "mp4"
            }
            val finalFile =
                ExportCacheManager.getFinalFile(
                    context,
                    fileInfo.nameWithoutExtension,
                    outputFileNameSuffix,
                    extension,
                )

            when (exportConfig) {
                is AudioExportConfig -> exportAudio(
                    context,
                    exportConfig,
                    fileInfo,
                    audioFile,
                    finalFile,
                    statusChannel,
                )

                is VideoExportConfig -> exportVideo(
                    context,
                    exportConfig,
                    fileInfo,
                    audioFile,
                    finalFile,
                    statusChannel,
                )
            }
        }

    private suspend fun exportAudio(
        context: Context,
        config: AudioExportConfig,
        fileInfo: FileInfo,
        audioFile: File,
        outputFile: File,
        statusChannel: SendChannel<AdvancedExportStatus>,
    ) {
        val processor = AudioProcessor()
        // The processor's value is divided by 100 before sending, so 50 becomes 0.5. trySend does
        // not suspend inside the callback, and its result is ignored when the channel cannot take
        // the update.
        val result = processor.process(config, fileInfo.duration, audioFile, outputFile) { progress ->
            statusChannel.trySend(AdvancedExportStatus.InProgress(progress / 100f))
        }
        // send suspends until the channel accepts the final status.
        statusChannel.send(
            if (result.isSuccessful) {
                AdvancedExportStatus.Success(MediaFileResult(outputFile, config.format.mimeType))
            } else {
                AdvancedExportStatus.Error(result.exception)
            },
        )
    }

    private suspend fun exportVideo(
        context: Context,
        config: VideoExportConfig,
        fileInfo: FileInfo,
        audioFile: File,
        outputFile: File,
        statusChannel: SendChannel<AdvancedExportStatus>,
    ) {
        var videoFile = outputFile
        // sink1 receives video processing progress and sink2 receives compression progress; how
        // the two combine is up to ProgressCollector.
        val progressCollector = ProgressCollector { progress ->
            statusChannel.trySend(AdvancedExportStatus.InProgress(progress))
        }
        val sink1 = progressCollector.createSink()
        val sink2 = progressCollector.createSink()
        val shouldCompress = shouldCompress(fileInfo, config)
        // When compressing, the processed video goes to an intermediate file first;
        // otherwise the compression progress sink is not needed.
        if (shouldCompress) {
            videoFile = ExportCacheManager.getIntermediateVideoFile(context)
        } else {
            progressCollector.removeSink(sink2)
        }
        // Fades are applied by running the audio through AudioProcessor into an intermediate WAV
        // before video processing; this step reports no progress.
        val editedAudioFile = if (config.fadeInAudio || config.fadeOutAudio) {
            val editedAudioFile = ExportCacheManager.getIntermediateAudioWaveFile(context)
            val audioConfig = AudioExportConfig(
                format = AudioFormat.Wav,
                fadeInDurationMs = config.fadeInDurationMs,
                fadeInAudio = config.fadeInAudio,
                fadeOutDurationMs = config.fadeOutDurationMs,
                fadeOutAudio = config.fadeOutAudio,
            )
            val audioProcessor = AudioProcessor()
            val audioResult = audioProcessor.process(audioConfig, fileInfo.duration, audioFile, editedAudioFile) {}
            // A failed fade sends Error and returns before any video processing starts.
            if (!audioResult.isSuccessful) {
                statusChannel.send(AdvancedExportStatus.Error(audioResult.exception))
                return
            }
            editedAudioFile
        } else {
            audioFile
        }
        val videoProcessor = Media3VideoProcessor()

        // Video processing, compression and the final status send all run on the main dispatcher.
        withContext(Dispatchers.Main) {
            val result = videoProcessor.process(context, config, fileInfo, editedAudioFile, videoFile) {
                sink1.publish(it)
            }
            if (result.isSuccessful && shouldCompress) {
                val compressor = VideoCompressor()
                // After compression, videoFile is the file the compressor returns, and that file
                // is the one reported on success.
                videoFile = compressor.compress(context, videoFile, outputFile) {
                    sink2.publish(it)
                }
            }
            statusChannel.send(
                if (result.isSuccessful) {
                    // Without compression, videoFile is still outputFile.
                    AdvancedExportStatus.Success(MediaFileResult(videoFile, "video/mp4"))
                } else {
                    AdvancedExportStatus.Error(result.exception)
                },
            )
        }
    }

    /**
     * Requires both the Compress quality setting and VideoCompressor.canCompress for this file.
     */
    private fun shouldCompress(fileInfo: FileInfo, videoExportConfig: VideoExportConfig): Boolean {
        return videoExportConfig.quality == VideoQuality.Compress &&
            VideoCompressor.canCompress(fileInfo)
    }
}
