// Replacement for FFmpegKit's sessions, return code, statistics, logs and media information (not
// served); FFmpegKitConfig fills them in while Debian's ffmpeg/ffprobe runs.
package com.arthenica.ffmpegkit

import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

fun interface FFmpegSessionCompleteCallback {
    fun apply(session: FFmpegSession)
}

fun interface LogCallback {
    fun apply(log: Log)
}

fun interface StatisticsCallback {
    fun apply(statistics: Statistics)
}

/** One line that ffmpeg printed. */
class Log(val sessionId: Long, val message: String) {
    override fun toString(): String = message
}

/** One run of ffmpeg with its arguments; the code, output and times are set as it runs. */
open class FFmpegSession(
    val arguments: Array<out String?>,
    val completeCallback: FFmpegSessionCompleteCallback?,
    val logCallback: LogCallback?,
    val statisticsCallback: StatisticsCallback?
) {
    internal open val program: String get() = "ffmpeg"
    val sessionId: Long = nextId.incrementAndGet()
    private val logs = StringBuilder()

    /** The exit code of the process; set once it has ended (read it after execute or completion). */
    lateinit var returnCode: ReturnCode
        internal set

    /** The same exit code, null while the process still runs (the decompiled callers' name). */
    val exitCode: ReturnCode? get() = if (::returnCode.isInitialized) returnCode else null

    /** Why the process could not be run, or null. */
    var failStackTrace: String? = null
        internal set

    internal var startTime = 0L
    internal var endTime = 0L

    /** Everything the program printed (stderr and stdout), statistics lines left out. */
    val output: String get() = allLogsAsString()

    fun allLogsAsString(): String = synchronized(logs) { logs.toString() }

    internal fun appendLog(line: String) {
        synchronized(logs) { logs.append(line).append('\n') }
    }

    private companion object {
        val nextId = AtomicLong()
    }
}

/** A run of ffprobe; mediaInformation is its parsed JSON, or null if it failed. */
class MediaInformationSession(arguments: Array<out String?>) : FFmpegSession(arguments, null, null, null) {
    override val program: String get() = "ffprobe"
    var mediaInformation: MediaInformation? = null
        internal set
}

class MediaInformation(val allProperties: JSONObject)

class ReturnCode(val value: Int) {
    val isValueSuccess: Boolean get() = value == 0
    override fun toString(): String = value.toString()
}

/**
 * One progress line of ffmpeg: time is the output written so far in ms, size in bytes, bitrate
 * in kbit/s, speed as a multiple of real time.
 */
data class Statistics(
    val sessionId: Long,
    val videoFrameNumber: Int,
    val time: Double,
    val size: Long,
    val bitrate: Double,
    val speed: Double
) {
    companion object {
        private val field = Regex("""(\w+)=\s*(\S+)""")

        /** Parses e.g. "size=  256KiB time=00:00:16.32 bitrate= 128.5kbits/s speed= 163x". */
        fun parse(sessionId: Long, line: String): Statistics? {
            val values = field.findAll(line).associate { it.groupValues[1] to it.groupValues[2] }
            if ("time" !in values || !(line.startsWith("frame=") || line.startsWith("size="))) return null
            return Statistics(
                sessionId,
                values["frame"]?.toIntOrNull() ?: 0,
                parseTime(values["time"]),
                parseSize(values["size"] ?: values["Lsize"]),
                values["bitrate"]?.removeSuffix("kbits/s")?.toDoubleOrNull() ?: 0.0,
                values["speed"]?.removeSuffix("x")?.toDoubleOrNull() ?: 0.0
            )
        }

        // "01:02:03.45" -> 3723450.0 ms; "N/A" -> 0.0.
        private fun parseTime(text: String?): Double {
            if (text == null) return 0.0
            val negative = text.startsWith("-")
            val parts = text.removePrefix("-").split(':').map { it.toDoubleOrNull() ?: return 0.0 }
            if (parts.size != 3) return 0.0
            val ms = (parts[0] * 3600 + parts[1] * 60 + parts[2]) * 1000
            return if (negative) -ms else ms
        }

        // "256KiB" / "256kB" -> 262144; "N/A" -> 0.
        private fun parseSize(text: String?): Long {
            if (text == null) return 0
            val number = text.takeWhile { it.isDigit() }.toLongOrNull() ?: return 0
            return if (text.endsWith("kB") || text.endsWith("KiB")) number * 1024 else number
        }
    }
}
