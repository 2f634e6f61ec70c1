/*
 * Wraps a compressor library's synchronous call in a suspend function that always yields a
 * playable file. compress turns the source into a file Uri and hands the library the destination
 * path and a progress sink. The sink reports both float and integer progress to the caller as
 * whole percentages. It then resumes with the destination on success or with the untouched source
 * otherwise. canCompress lets callers check a video's dimensions and bitrate against the library
 * before trying.
 */
package com.synetra.media.export

import android.content.Context
import android.net.Uri
import com.synetra.media.FileInfo
import com.synetra.media.utils.Sink
import com.synetra.media.video.compressor.VideoCompressor as VideoCompressorLibrary
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class VideoCompressor {

    /**
     * Compress a video using the compressor library and return it.
     * If compression fails then returns the original video file.
     */
    suspend fun compress(
        context: Context,
        videoFile: File,
        destination: File,
        onProgressListener: (progress: Int) -> Unit
    ): File = suspendCancellableCoroutine { cont ->

        val compressedVideoPath: String = destination.absolutePath
        val videoUri: Uri = Uri.fromFile(videoFile)

        val compressionSuccessful: Boolean = VideoCompressorLibrary.compressVideoForSharing(
            context = context,
            srcUri = videoUri,
            origFileSizeBytes = videoFile.length(),
            expectedFilePath = compressedVideoPath,
            progressSink = object : Sink {
                override fun publish(progress: Float) {
                    // Float progress is taken as a 0–1 fraction, so 0.425 becomes 42 after scaling
                    // and truncation.
                    onProgressListener((progress * 100).toInt())
                }

                override fun publish(progress: Int) {
                    onProgressListener(progress)
                }
            }
        )

        // Callers only learn whether compression happened by comparing the returned file with
        // destination.
        val compressedVideoFile: File = if (compressionSuccessful) destination else videoFile

        // Resumes only after the library call has returned, so the coroutine stays suspended for
        // the whole compression.
        cont.resume(compressedVideoFile)
    }

    companion object {
        /**
         * Companion function, so callers can check eligibility without creating a compressor.
         */
        fun canCompress(fileInfo: FileInfo): Boolean {
            return VideoCompressorLibrary.canCompress(
                inputWidth = fileInfo.videoWidth,
                inputHeight = fileInfo.videoHeight,
                inputBitrate = fileInfo.bitRate
            )
        }
    }

}
