package com.synetra.export

import androidx.work.WorkInfo
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ExportManager
import unnamed.ExportType
import unnamed.OutputResult

/** The "audio" export: the worker renders the sound and encodes it with ffmpeg. */
@RunWith(RobolectricTestRunner::class)
class AudioExportJobTest {
    @After
    fun tearDown() {
        resetWorkManager()
        stopKoin()
    }

    @Test
    fun audioExportMakesAnAacFileThroughTheWorker() {
        val context = RuntimeEnvironment.getApplication()
        val video = TestVideo(File(context.filesDir, "import"))
        provideRenderer(context, video.wav)
        freeSpace(context, 100_000)
        val workManager = initWorkManager(context)

        val exportManager = ExportManager(context)
        exportManager.startExport(mapOf("mode" to "basic", "file_info" to video.fileInfoJson, "export_type" to ExportType.AudioOnly.name))
        val info = awaitExport(workManager)

        assertEquals(info.outputData.toString(), WorkInfo.State.SUCCEEDED, info.state)
        assertEquals("audio/aac", info.outputData.getString("mime_type"))
        val output = File(info.outputData.getString("output_file")!!)
        assertEquals(File(context.cacheDir, "clip_VideoMaster.aac"), output)
        assertEquals("aac", audioCodec(output))

        val result = runBlocking { withTimeout(10_000) { exportManager.result.first() } }
        assertTrue(result is OutputResult)
        assertEquals(output.path, (result as OutputResult).values["output_file"])
    }
}
