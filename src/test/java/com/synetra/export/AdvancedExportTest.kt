/*
 * Drives the advanced export dialog under Robolectric on a fixed phone-sized screen and records
 * the ExportConfig the dialog hands its callback. It then reopens the dialog to see that the
 * choices were kept, and runs an export through ExportManager and WorkManager to check the file it
 * writes.
 */
package com.synetra.export

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkInfo
import com.synetra.export.ui.AdvancedExportDialog
import com.synetra.export.ui.R
import com.synetra.export.ui.databinding.FragmentDialogAdvancedAudioBinding
import com.synetra.export.ui.databinding.FragmentDialogAdvancedExportBinding
import com.synetra.export.ui.databinding.FragmentDialogAdvancedVideoBinding
import com.synetra.media.export.AudioFormat
import com.synetra.media.export.ExportConfig
import com.synetra.media.export.VideoQuality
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
import org.robolectric.annotation.Config
import unnamed.ExportManager

/** The advanced dialog keeps the chosen settings for the next time, and the export uses them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-420dpi")
class AdvancedExportTest {
    /**
     * Resets WorkManager and stops Koin, so the next test starts without this test's work or
     * context.
     */
    @After
    fun tearDown() {
        resetWorkManager()
        stopKoin()
    }

    private var chosen: ExportConfig? = null

    /**
     * Tab 1 is the audio page and tab 0 the video page; the pages are child fragments tagged "f"
     * plus their position, so after selecting a tab the helper waits until that page's view
     * exists.
     */
    private fun open(activity: AppCompatActivity, tab: Int = 1): Pair<AdvancedExportDialog, View> {
        val dialog = AdvancedExportDialog()
        dialog.callback = { config: Any? -> chosen = config as ExportConfig }
        dialog.show(activity.supportFragmentManager)
        idle()
        FragmentDialogAdvancedExportBinding.bind(dialog.requireView()).tabLayout.getTabAt(tab)!!.select()
        waitUntil { dialog.childFragmentManager.findFragmentByTag("f$tab")?.view != null }
        return dialog to dialog.childFragmentManager.findFragmentByTag("f$tab")!!.requireView()
    }

    /** A finger's tap at the centre of the view, sent through the dialog's window. */
    private fun tap(dialog: AdvancedExportDialog, view: View) {
        // getLocationInWindow gives the view's top-left corner in the dialog's window; adding half
        // its width and height gives the centre, where a down and then an up make one tap.
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        dialog.requireDialog().touch(*listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).map { Triple(it, at[0] + view.width / 2f, at[1] + view.height / 2f) }.toTypedArray())
    }

    @Test
    fun advancedAudioSettingsAreKeptAndExported() {
        val activity = testActivity()
        val (dialog, page) = open(activity)
        val audio = FragmentDialogAdvancedAudioBinding.bind(page)
        // The first time shows the defaults: WAV, 0.5 s fades, switched off.
        assertEquals(R.id.formatWav, audio.formatOptions.checkedButtonId)
        assertEquals(0.5f, audio.sliderFadeIn.value)

        audio.formatOptions.check(R.id.formatMp3)
        tap(dialog, audio.switchFadeInAudio)
        audio.sliderFadeIn.value = 1.5f
        FragmentDialogAdvancedExportBinding.bind(dialog.requireView()).btnExport.performClick()
        idle()
        // 1.5 s on the slider arrives as 1500 and the untouched 0.5 s default as 500, with the
        // tapped fade-in switch on and the other off.
        val config = ExportConfig.AudioExportConfig(AudioFormat.Mp3, 1500, true, 500, false)
        assertEquals(config, chosen)
        assertFalse(dialog.isAdded)

        // The next time the dialog opens with them.
        val (again, keptPage) = open(activity)
        val kept = FragmentDialogAdvancedAudioBinding.bind(keptPage)
        // A fresh dialog shows the stored choices, including the value label "1.5 s".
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
        // Waits for the export work to finish; its output data carries the state, MIME type and
        // output path checked below.
        val info = awaitExport(workManager)
        // The output data is the failure message, so a failed export shows what the worker
        // reported.
        assertEquals(info.outputData.toString(), WorkInfo.State.SUCCEEDED, info.state)
        assertEquals("audio/mpeg", info.outputData.getString("mime_type"))
        val output = File(info.outputData.getString("output_file")!!)
        // The file lands in the cache's export folder with the chosen format's .mp3 extension, and
        // its codec is then read from the file itself rather than its name.
        assertEquals(File(File(context.cacheDir, "export"), "clip_VideoMaster.mp3"), output)
        assertEquals("mp3", audioCodec(output))
    }

    @Test
    fun eachVideoFadeSwitchTakesTheTapsAtItsCentre() {
        val (dialog, page) = open(testActivity(), tab = 0)
        val video = FragmentDialogAdvancedVideoBinding.bind(page)
        val switches = listOf(video.switchFadeInAudio, video.switchFadeInVideo, video.switchFadeOutAudio, video.switchFadeOutVideo)
        for ((i, switch) in switches.withIndex()) {
            tap(dialog, switch)
            // After tap i exactly the switches up to i are on: for i = 1 this is [true, true,
            // false, false], so a tap never lands on a neighbour.
            assertEquals(List(4) { it <= i }, switches.map { it.isChecked })
        }
        FragmentDialogAdvancedExportBinding.bind(dialog.requireView()).btnExport.performClick()
        idle()
        // The untouched quality and fade values keep their defaults, with all four tapped switches
        // on.
        assertEquals(ExportConfig.VideoExportConfig(VideoQuality.Original, 500, true, true, 500, true, true), chosen)
    }
}
