package com.synetra.media.video.compressor

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.synetra.media.FileInfo
import com.synetra.media.utils.Sink
import java.io.File
import timber.log.Timber

/**
 * Makes a smaller copy of a video for sharing: H.264 at 1228800 bit/s with the short side scaled
 * to 640, with FFmpegKit.
 */
object VideoCompressor {
    private const val TARGET_SHORT_SIDE = 640
    private const val TARGET_BITRATE = 1228800

    /**
     * Only a video larger than the target on both sides and above the target bit rate is worth
     * compressing: 1920x1080 at 2000000 is, 1920x640 is not.
     */
    fun canCompress(inputWidth: Int, inputHeight: Int, inputBitrate: Int): Boolean =
        inputWidth > TARGET_SHORT_SIDE && inputHeight > TARGET_SHORT_SIDE && inputBitrate > TARGET_BITRATE

    fun compressVideoForSharing(
        context: Context,
        mediaFile: FileInfo,
        expectedFilePath: String,
        progressSink: Sink,
        audioFilePath: String?,
    ): Boolean = compressVideoForSharing(context, Uri.parse(mediaFile.uri), mediaFile.size, expectedFilePath, progressSink, audioFilePath)

    /**
     * Writes the compressed video to expectedFilePath, with the audio of audioFilePath when given
     * (else the source's own audio). Returns false, and leaves no file, when ffmpeg fails or the
     * result is not smaller than the source (origFileSizeBytes).
     */
    fun compressVideoForSharing(
        context: Context,
        srcUri: Uri,
        origFileSizeBytes: Long,
        expectedFilePath: String,
        progressSink: Sink,
        audioFilePath: String? = null,
    ): Boolean {
        val input = if (srcUri.scheme == ContentResolver.SCHEME_CONTENT) {
            FFmpegKitConfig.getSafParameterForRead(context, srcUri)
        } else {
            srcUri.path ?: srcUri.toString()
        }
        // Width, height and length of the source, from its first video stream and its format.
        val info = FFprobeKit.getMediaInformation(input).mediaInformation?.allProperties
        val stream = info?.optJSONArray("streams")?.let { streams ->
            (0 until streams.length()).map { streams.getJSONObject(it) }.firstOrNull { it.optString("codec_type") == "video" }
        }
        val width = stream?.optInt("width") ?: 0
        val height = stream?.optInt("height") ?: 0
        val durationMs = (info?.optJSONObject("format")?.optString("duration")?.toDoubleOrNull() ?: 0.0) * 1000
        if (width <= 0 || height <= 0) {
            Timber.w("Cannot compress $srcUri: no video stream")
            return false
        }
        // The short side becomes 640 and the long side keeps the ratio, rounded to an even size:
        // 1920x1080 gives 1138x640.
        val scale = TARGET_SHORT_SIDE.toDouble() / minOf(width, height)
        val outWidth = (width * scale / 2).toInt() * 2
        val outHeight = (height * scale / 2).toInt() * 2
        val audio = if (audioFilePath != null) "-i '$audioFilePath' -map 0:v:0 -map 1:a:0 -shortest" else "-map 0:v:0 -map 0:a?"
        val encodeInput = if (srcUri.scheme == ContentResolver.SCHEME_CONTENT) FFmpegKitConfig.getSafParameterForRead(context, srcUri) else input
        val command = "-y -i '$encodeInput' $audio -vf scale=$outWidth:$outHeight -c:v libx264 -preset veryfast " +
            "-b:v $TARGET_BITRATE -c:a aac -b:a 128k -movflags +faststart '$expectedFilePath'"

        progressSink.publish(0)
        FFmpegKitConfig.enableStatisticsCallback { statistics ->
            if (durationMs > 0 && statistics.time > 0) {
                progressSink.publish((statistics.time / durationMs).toFloat().coerceAtMost(1f))
            }
        }
        Timber.d("Compressing: $command")
        val session = try {
            FFmpegKit.execute(command)
        } finally {
            FFmpegKitConfig.enableStatisticsCallback(null)
        }
        val output = File(expectedFilePath)
        val success = session.returnCode.isValueSuccess && output.length() in 1 until origFileSizeBytes
        if (!success) {
            Timber.w("Compression failed (${session.returnCode}, ${output.length()} of $origFileSizeBytes bytes)")
            output.delete()
        } else {
            progressSink.publish(100)
        }
        return success
    }
}
