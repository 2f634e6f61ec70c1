package com.synetra.export

import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkInfo
import com.synetra.export.ui.AdvancedExportDialog
import com.synetra.export.ui.AudioExportFragment
import com.synetra.export.ui.R
import com.synetra.export.ui.databinding.FragmentDialogAdvancedAudioBinding
import com.synetra.export.ui.databinding.FragmentDialogAdvancedExportBinding
import com.synetra.media.export.AudioFormat
import com.synetra.media.export.ExportConfig
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ExportManager

/** The advanced dialog keeps the chosen settings for the next time, and the export uses them. */
@RunWith(RobolectricTestRunner::class)
class AdvancedExportTest {
    @After
    fun tearDown() {
        resetWorkManager()
        stopKoin()
    }

    private var chosen: ExportConfig? = null

    private fun open(activity: AppCompatActivity): Pair<AdvancedExportDialog, FragmentDialogAdvancedAudioBinding> {
        val dialog = AdvancedExportDialog()
        dialog.callback = { config: Any? -> chosen = config as ExportConfig }
        dialog.show(activity.supportFragmentManager)
        idle()
        FragmentDialogAdvancedExportBinding.bind(dialog.requireView()).tabLayout.getTabAt(1)!!.select()
        waitUntil { dialog.childFragmentManager.findFragmentByTag("f1")?.view != null }
        val page = dialog.childFragmentManager.findFragmentByTag("f1") as AudioExportFragment
        return dialog to FragmentDialogAdvancedAudioBinding.bind(page.requireView())
    }

    @Test
    fun advancedAudioSettingsAreKeptAndExported() {
        val activity = testActivity()
        val (dialog, audio) = open(activity)
        // The first time shows the defaults: WAV, 0.5 s fades, switched off.
        assertEquals(R.id.formatWav, audio.formatOptions.checkedButtonId)
        assertEquals(0.5f, audio.sliderFadeIn.value)

        audio.formatOptions.check(R.id.formatMp3)
        audio.switchFadeInAudio.isChecked = true
        audio.sliderFadeIn.value = 1.5f
        FragmentDialogAdvancedExportBinding.bind(dialog.requireView()).btnExport.performClick()
        idle()
        val config = ExportConfig.AudioExportConfig(AudioFormat.Mp3, 1500, true, 500, false)
        assertEquals(config, chosen)
        assertFalse(dialog.isAdded)

        // The next time the dialog opens with them.
        val (again, kept) = open(activity)
        assertEquals(R.id.formatMp3, kept.formatOptions.checkedButtonId)
        assertTrue(kept.switchFadeInAudio.isChecked)
        assertEquals(1.5f, kept.sliderFadeIn.value)
        assertEquals("1.5 s", kept.sliderFadeInValue.text.toString())
        again.dismiss()

        // The export made with them is an MP3.
        val context = RuntimeEnvironment.getApplication()
        val video = TestVideo(File(context.filesDir, "import"))
        provideRenderer(context, video.wav)
        freeSpace(context, 100_000)
        val workManager = initWorkManager(context)
        ExportManager(context).startExport(ExportManager.advancedAttributes(video.fileInfo, config))
        val info = awaitExport(workManager)
        assertEquals(info.outputData.toString(), WorkInfo.State.SUCCEEDED, info.state)
        assertEquals("audio/mpeg", info.outputData.getString("mime_type"))
        val output = File(info.outputData.getString("output_file")!!)
        assertEquals(File(File(context.cacheDir, "export"), "clip_VideoMaster.mp3"), output)
        assertEquals("mp3", audioCodec(output))
    }
}
