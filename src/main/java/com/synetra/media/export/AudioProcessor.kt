/*
 * Runs FFmpeg jobs that turn an input audio file into an exported file, and wraps AACEncoder for
 * WAV to AAC conversion. Each process overload builds an argument string from its config, installs
 * a global statistics callback that reports percent progress, runs FFmpegKit synchronously, clears
 * the callback, and maps the session to a MediaExportResult. One overload re-encodes to a chosen
 * format with optional fades; the other cuts a time window from the input and fades its edges.
 */
package com.synetra.media.export

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.arthenica.ffmpegkit.FFprobeKit
import com.synetra.media.audio.aac.AACEncoder
import java.io.File
import timber.log.Timber

class AudioProcessor {

    /**
     * Errors from the encoder are logged and turned into a false result instead of propagating.
     */
    fun convertWavToAAC(inputFile: File, outputFile: File, progressListener: (Float) -> Unit): Boolean {
        val encoder = AACEncoder()
        return try {
            encoder.convertWavToAAC(inputFile, outputFile, progressListener)
            true
        } catch (e: Exception) {
            Timber.e(e)
            false
        }
    }

    fun process(
        config: ExportConfig.AudioExportConfig,
        durationMs: Long,
        inputFile: File,
        outputFile: File,
        onProgressListener: (Int) -> Unit
    ): MediaExportResult {
        // The statistics callback is process-wide FFmpegKit state, so it is installed just before
        // execute and cleared right after it returns.
        FFmpegKitConfig.enableStatisticsCallback { statistics ->
            Timber.tag("FFmpegStatisticsCallback").d(statistics.toString())
            val totalDuration = statistics.time
            if (totalDuration > 0) {
                // Percent is elapsed statistics time over durationMs times 100; for example, 3000
                // of 12000 gives 25.
                val progress = (totalDuration.toFloat() / durationMs.toFloat()) * 100
                onProgressListener(progress.toInt())
            }
        }

        val ffmpegParams = getFFmpegParameters(config, durationMs)
        // Both paths are wrapped in single quotes so that spaces in file names stay inside one
        // argument.
        val command = "-i '${inputFile.absolutePath}' $ffmpegParams '${outputFile.absolutePath}'"

        Timber.d("FFmpeg execute: $command")
        val session = FFmpegKit.execute(command)

        // Disable the statistics callback
        FFmpegKitConfig.enableStatisticsCallback(null)

        Timber.d("FFmpeg execute output:${session.output}")
        Timber.d("FFmpeg output file: ${outputFile.absolutePath}")

        // Success comes from the FFmpeg return code; any failure stack trace text is wrapped in an
        // Exception.
        return MediaExportResult(
            isSuccessful = session.returnCode.isValueSuccess,
            exception = session.failStackTrace?.let { Exception(it) }
        )
    }

    /**
     * Builds the encoder options and the optional afade chain; WAV adds no encoder options, so
     * only the filters, if any, are emitted.
     */
    private fun getFFmpegParameters(config: ExportConfig.AudioExportConfig, durationMs: Long): String {

        val formatParams = when (config.format) {
            AudioFormat.Aac -> "-strict experimental -c:a aac -b:a 128k"
            AudioFormat.Mp3 -> "-f mp3 -b:a 320k"
            AudioFormat.Wav -> ""
        }

        val audioFilters = mutableListOf<String>()
        if (config.fadeInAudio) {
            audioFilters.add("afade=t=in:st='0ms':d='${config.fadeInDurationMs}ms'")
        }
        if (config.fadeOutAudio) {
            // The fade-out starts durationMs minus its length into the output; for example, 10000
            // and 2000 start it at 8000ms.
            audioFilters.add("afade=t=out:st='${durationMs - config.fadeOutDurationMs}ms':d='${config.fadeOutDurationMs}ms'")
        }

        val params = if (audioFilters.isNotEmpty()) {
            "$formatParams -af \"${audioFilters.joinToString(",")}\""
        } else formatParams
        // Trimming removes the leading space that appears when formatParams is empty but filters
        // are present.
        return params.trim()
    }

    /**
     * Probes the file with FFprobe and logs the message, the path and every media property; a null
     * file only logs that it cannot be opened.
     */
    private fun logMediaInformation(file: File?, message: String) {
        if (file == null) {
            Timber.tag("FFprobeKit").d("Cannot open the file")
            return
        }
        val session = FFprobeKit.getMediaInformation(file.absolutePath)
        Timber.tag("FFprobeKit").d(message)
        Timber.tag("FFprobeKit").d("File: ${file.absolutePath}")
        Timber.tag("FFprobeKit").d(session.mediaInformation?.allProperties?.toString())
    }

    /**
     * Unlike the other overload, this command already carries its own -i, so only the output path
     * is appended.
     */
    fun process(
        exportConfig: AudioAsReelExportConfig,
        inputFile: File,
        outputFile: File,
        onProgressListener: (Int) -> Unit
    ): MediaExportResult {
        val duration = exportConfig.trimEndMs - exportConfig.trimStartMs
        FFmpegKitConfig.enableStatisticsCallback { statistics ->
            Timber.tag("FFmpegStatisticsCallback").d(statistics.toString())
            val totalDuration = statistics.time
            if (totalDuration > 0) {
                val progress = (totalDuration.toFloat() / duration.toFloat()) * 100
                onProgressListener(progress.toInt())
            }
        }
        val command = "${getFFmpegParameters(inputFile.absolutePath, exportConfig)} '${outputFile.absolutePath}'"
        Timber.d("FFmpeg execute: $command")
        val session = FFmpegKit.execute(command)

        // Disable the statistics callback
        FFmpegKitConfig.enableStatisticsCallback(null)

        Timber.d("FFmpeg execute output:${session.output}")
        Timber.d("FFmpeg output file: ${outputFile.absolutePath}")

        return MediaExportResult(
            isSuccessful = session.returnCode.isValueSuccess,
            exception = session.failStackTrace?.let { Exception(it) }
        )
    }

    private fun getFFmpegParameters(inputAudio: String, config: AudioAsReelExportConfig): String {

        val duration = config.trimEndMs - config.trimStartMs

        // Placing -ss before -i seeks in the input, so -t and the fade times count from the
        // trimmed start, not from the original file.
        val basicParams = "-ss '${config.trimStartMs}ms' -i '${inputAudio}' -t '${duration}ms'"

        val audioFilters = mutableListOf<String>()

        if (config.fadeInDurationMs > 0) {
            audioFilters.add("afade=t=in:st='0ms':d='${config.fadeInDurationMs}ms'")
        }
        if (config.fadeOutDurationMs > 0) {
            // For a trim of 5000 to 12000 with a 1500 fade-out, duration is 7000 and the fade
            // starts at 5500ms.
            audioFilters.add("afade=t=out:st='${duration - config.fadeOutDurationMs}ms':d='${config.fadeOutDurationMs}ms'")
        }

        val filters = if (audioFilters.isNotEmpty()) {
            " -af \"${audioFilters.joinToString(",")}\""
        } else ""

        // filters already begins with a space, so plain concatenation still separates the
        // arguments.
        return basicParams + filters
    }

}
