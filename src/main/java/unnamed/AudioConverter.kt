package unnamed

import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File
import timber.log.Timber

/** Converts extracted audio to 16-bit PCM WAV with ffmpeg, cut to the video's duration when it is known. */
object AudioConverter {
    fun convert(input: File, durationMs: Long, output: File): Boolean {
        val limit = if (durationMs > 0) "-t ${durationMs / 1000.0} " else ""
        // Paths are single-quoted so that spaces in them stay one argument.
        val command = "-y -i '${input.absolutePath}' ${limit}-vn -c:a pcm_s16le '${output.absolutePath}'"
        Timber.d("FFmpeg execute: $command")
        return FFmpegKit.execute(command).returnCode.isValueSuccess
    }
}
