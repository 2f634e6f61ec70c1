package unnamed

import com.synetra.media.FileInfo

object Helpers {
    /**
     * Size of the file's sound as 16-bit stereo PCM (a WAV), from its length and sample rate; an
     * unknown rate counts as 44100. For example 90000 ms at 48000 Hz gives 17280000 bytes.
     */
    @JvmStatic
    fun estimateSize(info: FileInfo): Long {
        val sampleRate = if (info.sampleRate > 0) info.sampleRate else 44100
        return info.duration.coerceAtLeast(0L) * sampleRate * 4L / 1000L
    }
}
