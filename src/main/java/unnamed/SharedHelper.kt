package unnamed

import android.content.Context
import android.graphics.PathMeasure
import android.net.Uri
import android.util.Log
import com.synetra.media.FileInfo
import com.synetra.media.MediaFileResult
import com.synetra.media.export.AdvancedExportStatus
import com.synetra.media.export.AudioFormat
import com.synetra.media.export.AudioProcessor
import com.synetra.media.export.ExportCacheManager
import com.synetra.media.export.ExportConfig
import com.synetra.media.export.VideoQuality
import com.synetra.media.utils.ProgressCollector
import com.synetra.media.video.compressor.VideoCompressor
import com.synetra.media.video.processor.Media3VideoProcessor
import java.io.File
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Of the members shown, none reads variant. The members of the library interfaces this class also
 * stood for (window bounds, worker factory, session configs, components, protobuf fields) are left
 * out: nothing in the app calls them.
 */
class SharedHelper(@JvmField val variant: Int) {

    /**
     * The no-argument form uses variant 22.
     */
    constructor() : this(22)

    constructor(measure: PathMeasure) : this(20)

    fun matches(first: Any?, second: Any?): Boolean {
        // Never reports a match, even for identical arguments.
        return false
    }

    fun isLoggable(level: Int): Boolean {
        // Levels 4 and above always pass. Debug (3) and verbose (2) are logged only when
        // Log.isLoggable enables the tag.
        return 4 <= level || Log.isLoggable(TAG, level)
    }

    fun logDebug(message: String) {
        if (isLoggable(3)) {
            Log.d(TAG, message, null)
        }
    }

    suspend fun exportVideo(
        context: Context,
        options: ExportConfig.VideoExportConfig,
        info: FileInfo,
        audioFile: File,
        outputFile: File,
        onStatus: (AdvancedExportStatus) -> Unit
    ) {
        // Starts as outputFile. It points at the cache file while compressing, then at whichever
        // file holds the final result.
        val target = Ref.ObjectRef<File>()
        target.element = outputFile
        val progress = ProgressCollector { onStatus(AdvancedExportStatus.InProgress(it)) }
        val encodeProgress = progress.createSink(1)
        val compressProgress = progress.createSink(1)
        // Only large, high-bitrate videos are compressed after encoding
        val shouldCompress = if (options.quality == VideoQuality.Compress) {
            val videoWidth = info.videoWidth
            val videoHeight = info.videoHeight
            val bitRate = info.bitRate
            // Width and height must both exceed 640 and the bit rate must exceed 1228800. For
            // example, 1920x1080 at 2000000 qualifies, but 1920x640 does not.
            videoWidth > 640 && videoHeight > 640 && bitRate > 1228800
        } else {
            false
        }
        if (shouldCompress) {
            // Encoding writes to this cache file and compression then writes outputFile. Any stale
            // copy is deleted first.
            val encodedFile = File(ExportCacheManager.getCacheDirectory(context), "video.mp4")
            if (encodedFile.exists()) {
                encodedFile.delete()
            }
            target.element = encodedFile
        } else {
            // Without compression, the compress sink is dropped so progress counts encoding only.
            progress.removeSink(compressProgress)
        }
        val audioInput: File
        // Audio is processed only when an audio fade is requested. Otherwise the original file goes
        // straight to encoding.
        if (!options.fadeInAudio && !options.fadeOutAudio) {
            audioInput = audioFile
        } else {
            audioInput = File(ExportCacheManager.getCacheDirectory(context), "audio_processed.wav")
            if (audioInput.exists()) {
                audioInput.delete()
            }
            val processed = AudioProcessor().process(
                ExportConfig.AudioExportConfig(AudioFormat.Wav, options.fadeInDurationMs, options.fadeInAudio, options.fadeOutDurationMs, options.fadeOutAudio),
                info.duration,
                audioFile,
                audioInput
            ) {}
            // On audio failure, an Error status is reported and encoding never starts.
            if (!processed.isSuccessful) {
                onStatus.invoke(AdvancedExportStatus.Error(processed.exception))
                return
            }
        }
        // Media3 Transformer runs on the main thread.
        val result = withContext(Dispatchers.Main) {
            Media3VideoProcessor().process(context, options, info, audioInput, target.element) { encodeProgress.publish(it) }
        }
        if (result.isSuccessful && shouldCompress) {
            val encodedFile = target.element
            // The coroutine resumes only after compress returns.
            target.element = suspendCancellableCoroutine<File> { continuation ->
                val uri = Uri.fromFile(encodedFile)
                val length = encodedFile.length()
                val absolutePath = outputFile.absolutePath
                // Falls back to the uncompressed file when compression fails
                continuation.resume(
                    if (!VideoCompressor.compressVideoForSharing(context, uri, length, absolutePath, compressProgress, null)) encodedFile else outputFile
                )
            }
        }
        // Status depends only on the encode result. A failed compression still completes, with the
        // uncompressed cache file.
        val status: AdvancedExportStatus = if (result.isSuccessful) {
            AdvancedExportStatus.Success(MediaFileResult(target.element, "video/mp4"))
        } else {
            AdvancedExportStatus.Error(result.exception)
        }
        Timber.d("AdvancedExportMediator::exportVideo, status=" + status)
        onStatus.invoke(status)
    }

    fun logVerbose(message: String) {
        if (isLoggable(2)) {
            Log.v(TAG, message, null)
        }
    }

    fun logWarning(message: String, e: Exception) {
        if (isLoggable(5)) {
            Log.w(TAG, message, e)
        }
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"

        @JvmField
        var instance: SharedHelper? = null

        @JvmField
        val VARIANT_1 = SharedHelper(1)

        @JvmField
        val VARIANT_2 = SharedHelper(2)

        @JvmField
        val VARIANT_3 = SharedHelper(3)

        @JvmField
        val VARIANT_4 = SharedHelper(4)

        @JvmField
        val VARIANT_5 = SharedHelper(5)

        @JvmField
        val VARIANT_6 = SharedHelper(6)

        @JvmField
        val VARIANT_7 = SharedHelper(7)

        @JvmField
        val VARIANT_8 = SharedHelper(8)

        @JvmField
        val VARIANT_9 = SharedHelper(9)

        @JvmField
        val VARIANT_10 = SharedHelper(10)

        @JvmField
        val VARIANT_11 = SharedHelper(11)

        @JvmField
        val VARIANT_12 = SharedHelper(12)

        @JvmField
        val VARIANT_13 = SharedHelper(13)

        @JvmField
        val VARIANT_14 = SharedHelper(14)

        @JvmField
        val VARIANT_15 = SharedHelper(15)

        @JvmField
        val VARIANT_16 = SharedHelper(16)
    }
}
