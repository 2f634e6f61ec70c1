/*
 * Runs AudioProcessor on the WAV of a generated one-second clip with a given audio config, and
 * catches the ffmpeg command it logs through a Timber tree that is planted only for that call. The
 * command is parsed back into arguments and compared, and ffprobe reports the codec actually
 * written to the output. A separate test checks the data ExportWorker puts in a failure result and
 * that attribute maps survive a trip through input data.
 */
package com.synetra.export

import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.synetra.exportmanager.ExportWorker
import com.synetra.media.export.AudioFormat
import com.synetra.media.export.AudioProcessor
import com.synetra.media.export.ExportConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

/** Rules of the ffmpeg commands of the advanced audio export, and of the worker's data. */
@RunWith(RobolectricTestRunner::class)
class FfmpegArgumentsTest {
    /**
     * Collects every message logged while the tree is planted; the command is the one message with
     * the "FFmpeg execute: " prefix.
     */
    private val logs = mutableListOf<String>()
    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logs.add(message)
        }
    }

    @After
    fun tearDown() {
        // Guarded because process normally uproots the tree itself, and Timber throws when asked
        // to uproot a tree that isn't planted; this only acts when process threw before its own
        // uproot.
        if (tree in Timber.forest()) Timber.uproot(tree)
        stopKoin()
    }

    private fun process(config: ExportConfig.AudioExportConfig, output: String): Pair<String, File> {
        val context = RuntimeEnvironment.getApplication()
        val video = TestVideo(File(context.filesDir, "import"))
        val out = File(context.cacheDir, output)
        Timber.plant(tree)
        val progress = mutableListOf<Int>()
        // 1000 matches the one-second length of the test clip; the 700 ms fade-out start asserted
        // below depends on it.
        val result = AudioProcessor().process(config, 1000, video.wav, out) { progress.add(it) }
        Timber.uproot(tree)
        assertTrue(result.isSuccessful)
        // single fails if the processor logged no command or more than one, so a logging change
        // shows up here rather than as a wrong comparison.
        return logs.single { it.startsWith("FFmpeg execute: ") }.removePrefix("FFmpeg execute: ") to out
    }

    @Test
    fun mp3WithBothFadesEndsTheFadeOutAtTheEnd() {
        // Fade in 200 ms and fade out 300 ms, both on: the fade-in starts at 0, and the fade-out
        // starts at 1000 - 300 = 700 ms so it ends exactly at the clip's end.
        val (command, out) = process(ExportConfig.AudioExportConfig(AudioFormat.Mp3, 200, true, 300, true), "fades.mp3")
        val args = FFmpegKitConfig.parseArguments(command)
        val input = File(File(RuntimeEnvironment.getApplication().filesDir, "import"), "clip.wav").absolutePath
        assertArrayEquals(
            arrayOf("-i", input, "-f", "mp3", "-b:a", "320k", "-af", "afade=t=in:st='0ms':d='200ms',afade=t=out:st='700ms':d='300ms'", out.absolutePath),
            args,
        )
        assertEquals("mp3", audioCodec(out))
    }

    @Test
    fun aacHasItsCodecAndWavNoOptions() {
        val (aac, aacOut) = process(ExportConfig.AudioExportConfig(AudioFormat.Aac, 500, false, 500, false), "plain.aac")
        // The quote after 128k shows the codec and bitrate options come right before the quoted
        // output path.
        assertTrue(aac.contains(" -strict experimental -c:a aac -b:a 128k '"))
        assertEquals("aac", audioCodec(aacOut))
        logs.clear()
        val (wav, wavOut) = process(ExportConfig.AudioExportConfig(AudioFormat.Wav, 500, false, 500, false), "plain.wav")
        // Three arguments only: -i, the input path and the output path, with no format, codec or
        // filter options; the 500 ms fades are off.
        assertEquals(2 + 1, FFmpegKitConfig.parseArguments(wav).size)
        assertEquals("pcm_s16le", audioCodec(wavOut))
    }

    @Test
    fun failureDataNamesTheReasonAndTheStorageFlag() {
        val data = ExportWorker.createFailureResult("Not enough free space", true).outputData
        // The reason is stored under "failure_reason" and the flag under "out_of_storage"; the
        // false default in getBoolean makes a missing key fail the next check.
        assertEquals("Not enough free space", data.getString("failure_reason"))
        assertTrue(data.getBoolean("out_of_storage", false))
        val attributes = mapOf("mode" to "basic", "export_type" to "Share")
        // toInputData and toMap must round-trip a string map unchanged.
        assertEquals(attributes, ExportWorker.toMap(ExportWorker.toInputData(attributes)))
    }
}
