// Replacement for FFmpegKit (not served): hands the arguments to Debian's ffmpeg and ffprobe
// (/usr/bin), and reports their return code, output and statistics as the app's callers read them.
package com.arthenica.ffmpegkit

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONObject

object FFmpegKit {
    /** Runs ffmpeg with the command split into arguments, and returns when it has ended. */
    @JvmStatic
    fun execute(command: String): FFmpegSession {
        val session = FFmpegSession(FFmpegKitConfig.parseArguments(command), null, null, null)
        FFmpegKitConfig.ffmpegExecute(session)
        return session
    }
}

object FFprobeKit {
    /** Runs ffprobe on the file and reads its JSON (format and streams). */
    @JvmStatic
    fun getMediaInformation(path: String): MediaInformationSession {
        val session = MediaInformationSession(
            arrayOf("-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-i", path)
        )
        FFmpegKitConfig.ffmpegExecute(session)
        val text = session.output
        val start = text.indexOf('{')
        val end = text.lastIndexOf('}')
        if (session.returnCode.isValueSuccess && start >= 0 && end > start) {
            session.mediaInformation = runCatching { MediaInformation(JSONObject(text.substring(start, end + 1))) }.getOrNull()
        }
        return session
    }
}

object FFmpegKitConfig {
    @Volatile
    private var statisticsCallback: StatisticsCallback? = null
    private val running = ConcurrentHashMap<Long, Process>()

    /** The global statistics callback (the decompiled PreferencesSerializer reads it as `i`). */
    @JvmStatic
    val i: StatisticsCallback? get() = statisticsCallback

    /** Runs sessions in the background (the decompiled PreferencesSerializer submits to it as `f`). */
    @JvmField
    val f: ExecutorService = Executors.newCachedThreadPool()

    /** Sets (or, with null, clears) the callback every run reports its statistics to. */
    @JvmStatic
    fun enableStatisticsCallback(callback: StatisticsCallback?) {
        statisticsCallback = callback
    }

    /** Logs are handed over while the process runs, so none are ever still in transit. */
    @JvmStatic
    fun messagesInTransmit(sessionId: Long): Int = 0

    /**
     * An input name for a content uri. FFmpegKit hands ffmpeg the uri's file descriptor; ffmpeg
     * runs in its own process here, so the uri's content is copied into the app's cache and that
     * file's path is returned.
     */
    @JvmStatic
    fun getSafParameterForRead(context: Context, uri: Uri): String {
        val file = File.createTempFile("saf", ".input", context.cacheDir)
        file.deleteOnExit()
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.absolutePath
    }

    /** Stops the process of a running session. */
    @JvmStatic
    fun nativeFFmpegCancel(sessionId: Long) {
        running[sessionId]?.destroy()
    }

    /**
     * Splits a command on spaces; a part in single or double quotes stays one argument, without
     * the quotes. For example `-i 'a b.wav' -af "x='1'"` gives -i, a b.wav, -af, x='1'.
     */
    @JvmStatic
    fun parseArguments(command: String): Array<String> {
        val args = mutableListOf<String>()
        val current = StringBuilder()
        var quote: Char? = null
        var inArgument = false
        for (c in command) {
            when {
                quote != null -> if (c == quote) quote = null else current.append(c)
                c == '\'' || c == '"' -> { quote = c; inArgument = true }
                c == ' ' -> if (inArgument) { args.add(current.toString()); current.setLength(0); inArgument = false }
                else -> { current.append(c); inArgument = true }
            }
        }
        if (inArgument) args.add(current.toString())
        return args.toTypedArray()
    }

    /**
     * Runs the session's program with its arguments, stderr merged into the output, and waits for
     * it. Statistics lines ("size=... time=... bitrate=... speed=...") go to the statistics
     * callbacks, every other line to the output and the log callback.
     */
    @JvmStatic
    fun ffmpegExecute(session: FFmpegSession) {
        session.startTime = System.currentTimeMillis()
        try {
            val process = ProcessBuilder(listOf("/usr/bin/${session.program}") + session.arguments.map { it ?: "" })
                .redirectErrorStream(true)
                .redirectInput(ProcessBuilder.Redirect.from(File("/dev/null")))
                .start()
            running[session.sessionId] = process
            try {
                val line = StringBuilder()
                InputStreamReader(process.inputStream).use { reader ->
                    while (true) {
                        val c = reader.read()
                        if (c == -1 || c == '\n'.code || c == '\r'.code) {
                            if (line.isNotBlank()) handleLine(session, line.toString())
                            line.setLength(0)
                            if (c == -1) break
                        } else {
                            line.append(c.toChar())
                        }
                    }
                }
                session.returnCode = ReturnCode(process.waitFor())
            } finally {
                running.remove(session.sessionId)
            }
        } catch (e: Exception) {
            session.failStackTrace = e.stackTraceToString()
            session.returnCode = ReturnCode(1)
        }
        session.endTime = System.currentTimeMillis()
    }

    private fun handleLine(session: FFmpegSession, line: String) {
        val statistics = Statistics.parse(session.sessionId, line)
        if (statistics != null) {
            session.statisticsCallback?.apply(statistics)
            statisticsCallback?.takeIf { it !== session.statisticsCallback }?.apply(statistics)
        } else {
            session.appendLog(line)
            session.logCallback?.apply(Log(session.sessionId, line))
        }
    }
}

/** Runs a session in the background and then calls its complete callback. */
class AsyncFFmpegExecuteTask(private val session: FFmpegSession) : Runnable {
    override fun run() {
        FFmpegKitConfig.ffmpegExecute(session)
        session.completeCallback?.apply(session)
    }
}
