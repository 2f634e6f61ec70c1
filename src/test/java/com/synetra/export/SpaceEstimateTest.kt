/*
 * Calls AudioExporter.estimateRequiredSpace with attribute maps shaped like the worker's input,
 * including a FileInfo serialized to JSON, and compares the required bytes for each mode and
 * export type. It also checks which directory the space is counted in, and that a missing
 * file_info or an unknown mode gives no estimate.
 */
package com.synetra.export

import com.google.gson.Gson
import com.synetra.media.FileInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.AudioExporter

/** Rules of the free space an export needs before it starts. */
@RunWith(RobolectricTestRunner::class)
class SpaceEstimateTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    // 90 s at 48 kHz, 10 MB: the sound as a WAV is 90000 * 48000 * 4 / 1000 = 17280000 bytes, the
    // rendered wave estimate 90000 * 20 = 1800000.
    private val info = FileInfo("file:///v.mp4", "v.mp4", "mp4", "video/mp4", 10_000_000, 90_000, 48_000)
    private val json = Gson().toJson(info)

    private fun required(vararg attributes: Pair<String, String>): Long? {
        val exporter = AudioExporter(RuntimeEnvironment.getApplication(), null)
        // The safe call turns a null estimate into a null result, which the last test relies on.
        return exporter.estimateRequiredSpace(mapOf(*attributes))?.requiredBytes
    }

    @Test
    fun basicExportsNeedTheSoundTheWaveAndForVideoTheSource() {
        assertEquals(17_280_000L + 1_800_000L, required("mode" to "basic", "file_info" to json, "export_type" to "AudioOnly"))
        // SameAs adds the 10000000-byte source: 17280000 + 1800000 + 10000000 = 29080000.
        assertEquals(17_280_000L + 1_800_000L + 10_000_000L, required("mode" to "basic", "file_info" to json, "export_type" to "SameAs"))
    }

    @Test
    fun advancedExportsNeedTwiceTheSoundAndForVideoTwiceTheSource() {
        // Video advanced: 34560000 + 20000000 = 54560000 bytes, with no wave estimate.
        assertEquals(2 * 17_280_000L + 2 * 10_000_000L, required("mode" to "advanced", "file_info" to json, "config_kind" to "video"))
        // Audio advanced: 2 * 17280000 = 34560000 bytes, without the source.
        assertEquals(2 * 17_280_000L, required("mode" to "advanced", "file_info" to json, "config_kind" to "audio"))
    }

    @Test
    fun theSpaceIsCountedInTheCacheAndNothingIsAskedWithoutFileInfoOrMode() {
        val context = RuntimeEnvironment.getApplication()
        val exporter = AudioExporter(context, null)
        // Basic mode without an export_type still yields an estimate, counted against cacheDir.
        assertEquals(context.cacheDir, exporter.estimateRequiredSpace(mapOf("mode" to "basic", "file_info" to json))!!.directory)
        assertNull(required("mode" to "basic"))
        // Even with file_info present, a mode other than basic or advanced gives null.
        assertNull(required("mode" to "other", "file_info" to json))
    }
}
