package com.synetra.media.video.processor

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.Effect
import androidx.media3.common.MediaItem
import androidx.media3.effect.RgbMatrix
import androidx.media3.transformer.Composition
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.Effects
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.ProgressHolder
import androidx.media3.transformer.Transformer
import com.synetra.media.FileInfo
import com.synetra.media.export.ExportConfig
import com.synetra.media.export.MediaExportResult
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Puts a new sound under a video with Media3 Transformer, fading the picture in and out as the
 * config asks.
 */
class Media3VideoProcessor {

    /**
     * Writes the video of fileInfo with the audio of audioFile into outputFile. Transformer runs on
     * the calling thread's looper (the main one) and this suspends until it ends; progress goes to
     * onProgress as a fraction.
     */
    suspend fun process(
        context: Context,
        config: ExportConfig.VideoExportConfig,
        fileInfo: FileInfo,
        audioFile: File,
        outputFile: File,
        onProgress: (Float) -> Unit,
    ): MediaExportResult {
        val videoEffects = mutableListOf<Effect>()
        if (config.fadeInVideo || config.fadeOutVideo) {
            videoEffects.add(
                FadeMatrix(
                    fileInfo.duration * 1000,
                    if (config.fadeInVideo) config.fadeInDurationMs * 1000 else 0,
                    if (config.fadeOutVideo) config.fadeOutDurationMs * 1000 else 0,
                ),
            )
        }
        val video = EditedMediaItem.Builder(MediaItem.fromUri(fileInfo.uri))
            .setRemoveAudio(true)
            .setEffects(Effects(emptyList(), videoEffects))
            .build()
        val audio = EditedMediaItem.Builder(MediaItem.fromUri(Uri.fromFile(audioFile)))
            .setRemoveVideo(true)
            .build()
        val composition = Composition.Builder(
            EditedMediaItemSequence.Builder(video).build(),
            EditedMediaItemSequence.Builder(audio).build(),
        ).build()

        return suspendCancellableCoroutine { continuation ->
            val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
            val progressHolder = ProgressHolder()
            lateinit var poll: Runnable
            val transformer = Transformer.Builder(context)
                .addListener(object : Transformer.Listener {
                    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
                        handler.removeCallbacks(poll)
                        onProgress(1f)
                        continuation.resume(MediaExportResult(true))
                    }

                    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
                        handler.removeCallbacks(poll)
                        continuation.resume(MediaExportResult(false, exportException))
                    }
                })
                .build()
            // Transformer reports progress only when asked, so it is read every 200 ms.
            poll = Runnable {
                if (transformer.getProgress(progressHolder) == Transformer.PROGRESS_STATE_AVAILABLE) {
                    onProgress(progressHolder.progress / 100f)
                }
                handler.postDelayed(poll, 200)
            }
            transformer.start(composition, outputFile.absolutePath)
            handler.post(poll)
            continuation.invokeOnCancellation {
                handler.post {
                    handler.removeCallbacks(poll)
                    transformer.cancel()
                }
            }
        }
    }

    /**
     * Scales the colours towards black over the first fadeInUs and the last fadeOutUs of a video of
     * durationUs: half way through a 1 s fade-in the picture is at half brightness.
     */
    private class FadeMatrix(
        private val durationUs: Long,
        private val fadeInUs: Long,
        private val fadeOutUs: Long,
    ) : RgbMatrix {
        override fun getMatrix(presentationTimeUs: Long, useHdr: Boolean): FloatArray {
            var level = 1f
            if (fadeInUs > 0 && presentationTimeUs < fadeInUs) {
                level = presentationTimeUs.toFloat() / fadeInUs
            }
            if (fadeOutUs > 0 && presentationTimeUs > durationUs - fadeOutUs) {
                level = minOf(level, (durationUs - presentationTimeUs).toFloat() / fadeOutUs)
            }
            level = level.coerceIn(0f, 1f)
            return floatArrayOf(
                level, 0f, 0f, 0f,
                0f, level, 0f, 0f,
                0f, 0f, level, 0f,
                0f, 0f, 0f, 1f,
            )
        }
    }
}
