/*
 * Parses a RIFF/WAVE stream chunk by chunk. It keeps the channel count, sample rate and bit depth
 * from the "fmt " chunk, skips every other chunk, and on reaching "data" hands the stream to
 * readSamples. readSamples folds the 16-bit samples of all channels into 10 ms blocks and tracks
 * the overall peak. The little-endian helpers at the end wrap DataInputStream, which reads
 * big-endian. "fmt " must come before "data"; otherwise bits is still 0 and the file is rejected.
 */
package com.synetra.audiowave

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlin.math.log10
import kotlin.math.max

/** Reads the waveform and the peak level of a 16-bit PCM WAV file. */
object AudioWaveAnalyzer {

    /**
     * For each 10 ms block: the highest and the average absolute amplitude over all channels,
     * scaled to 0..127; and the peak level in dB below full scale (0 dB for a full-scale sample,
     * -Infinity for silence).
     */
    @JvmStatic
    fun analyzeWaveform(path: String): WaveformData {
        DataInputStream(BufferedInputStream(File(path).inputStream())).use { input ->
            if (input.readTag() != "RIFF") throw IOException("Not a WAV file: $path")
            // The RIFF size is not used, because chunks are read until "data" is found.
            input.readIntLe()
            if (input.readTag() != "WAVE") throw IOException("Not a WAV file: $path")
            var channels = 0
            var sampleRate = 0
            var bits = 0
            while (true) {
                val tag = input.readTag()
                // Chunk sizes are unsigned 32-bit, so they are masked into a Long and a size above
                // 2^31 is not negative.
                val size = input.readIntLe().toLong() and 0xFFFFFFFFL
                when (tag) {
                    "fmt " -> {
                        // The audio format code is read past and never checked.
                        input.readShortLe()
                        channels = input.readShortLe()
                        sampleRate = input.readIntLe()
                        // Skips the byte rate (4 bytes) and the block align (2 bytes).
                        input.skipFully(6)
                        bits = input.readShortLe()
                        // 16 bytes of the chunk are consumed so far; the rest is skipped, plus the
                        // pad byte when the size is odd. Size 18 skips 2, size 16 skips 0.
                        input.skipFully(size - 16 + (size and 1))
                    }
                    "data" -> {
                        if (bits != 16 || channels <= 0) throw IOException("Not 16-bit PCM: $path")
                        // sampleRate / 100 frames make 10 ms, so 44100 Hz gives 441. The floor of
                        // 1 stops a rate under 100 from making samplesPerBlock 0 and dividing by
                        // zero.
                        return readSamples(input, size, channels, max(sampleRate / 100, 1))
                    }
                    else -> input.skipFully(size + (size and 1))
                }
            }
        }
    }

    private fun readSamples(input: DataInputStream, size: Long, channels: Int, framesPerBlock: Int): WaveformData {
        val samplesPerBlock = framesPerBlock * channels
        // Rounds the sample count up, so a last partial block still gets an entry. 176400 bytes of
        // stereo at 441 frames per block is 88200 / 882 = 100 blocks.
        val blocks = ((size / 2 + samplesPerBlock - 1) / samplesPerBlock).toInt()
        val high = ByteArray(blocks)
        val average = ByteArray(blocks)
        var peak = 0
        // Counts samples as the chunk header declares them; a file that ends early ends the count
        // through the EOF catch below.
        var remaining = size / 2
        for (block in 0 until blocks) {
            var blockHigh = 0
            var sum = 0L
            var count = 0
            while (count < samplesPerBlock && remaining > 0) {
                val sample = try {
                    // The raw value is 0..65535, and toShort makes it signed. abs(-32768) is
                    // 32768, so blockHigh * 127 / 32768 tops out at 127 and fits the byte.
                    abs(input.readShortLe().toShort().toInt())
                } catch (e: EOFException) {
                    // Stops the read early; the blocks after this one keep 0 in both arrays.
                    remaining = 0
                    break
                }
                blockHigh = max(blockHigh, sample)
                sum += sample
                count++
                remaining--
            }
            peak = max(peak, blockHigh)
            high[block] = (blockHigh * 127 / 32768).toByte()
            // Averages with integer division first, then scales. Four samples summing to 65536
            // give 16384, which scales to 63.
            average[block] = (if (count > 0) sum / count * 127 / 32768 else 0).toByte()
        }
        // A peak of 32768 gives 0 dB, 16384 gives about -6.02 dB, and 0 gives log10(0), which is
        // -Infinity.
        val peakDb = 20 * log10(peak / 32768.0).toFloat()
        return WaveformData(high, average, peakDb)
    }

    private fun DataInputStream.readTag(): String = String(ByteArray(4).also { readFully(it) }, Charsets.US_ASCII)

    private fun DataInputStream.readIntLe(): Int = Integer.reverseBytes(readInt())

    /**
     * Masks to unsigned, so header fields such as channels read as 0..65535.
     */
    private fun DataInputStream.readShortLe(): Int = java.lang.Short.reverseBytes(readShort()).toInt() and 0xFFFF

    private fun DataInputStream.skipFully(count: Long) {
        var left = count
        while (left > 0) {
            val skipped = skip(left)
            // skip may return 0 before the end of the stream. Reading one byte tells a real end,
            // which throws EOFException, apart from a stalled skip.
            if (skipped <= 0) {
                read().takeIf { it >= 0 } ?: throw EOFException()
                left--
            } else {
                left -= skipped
            }
        }
    }
}
