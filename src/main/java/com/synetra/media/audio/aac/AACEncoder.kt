package com.synetra.media.audio.aac

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.FFmpegKitConfig
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

/**
 * Encodes a WAV file into AAC (ADTS) with FFmpegKit.
 */
class AACEncoder {

    /**
     * Reports progress as a fraction of the WAV's length. Throws IOException when the encoder
     * fails.
     */
    @Throws(IOException::class)
    fun convertWavToAAC(inputFile: File, outputFile: File, progressListener: (Float) -> Unit) {
        val durationMs = wavDurationMs(inputFile)
        progressListener(0f)
        FFmpegKitConfig.enableStatisticsCallback { statistics ->
            if (durationMs > 0 && statistics.time > 0) {
                progressListener((statistics.time / durationMs).toFloat().coerceAtMost(1f))
            }
        }
        val session = try {
            FFmpegKit.execute("-y -i '${inputFile.absolutePath}' -vn -c:a aac -b:a 192k -f adts '${outputFile.absolutePath}'")
        } finally {
            FFmpegKitConfig.enableStatisticsCallback(null)
        }
        if (!session.returnCode.isValueSuccess) {
            throw IOException("AAC encoding failed (${session.returnCode}): ${session.failStackTrace ?: session.output}")
        }
        progressListener(1f)
    }

    /**
     * Length of a PCM WAV from its header: the bytes after the 44-byte header divided by the byte
     * rate at offset 28. 0 when the header can't be read.
     */
    private fun wavDurationMs(file: File): Double = try {
        RandomAccessFile(file, "r").use { wav ->
            wav.seek(28)
            val b = ByteArray(4)
            wav.readFully(b)
            val byteRate = (b[0].toInt() and 0xff) or ((b[1].toInt() and 0xff) shl 8) or
                ((b[2].toInt() and 0xff) shl 16) or ((b[3].toInt() and 0xff) shl 24)
            if (byteRate > 0) (file.length() - 44) * 1000.0 / byteRate else 0.0
        }
    } catch (e: IOException) {
        0.0
    }
}
