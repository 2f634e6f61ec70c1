/*
 * Shows ExportAudioAsVideoDialog and ExportAudioAsReelDialog in a plain activity on a fixed phone
 * screen, makes PNG images with ffmpeg, and answers each photo picker request through
 * Robolectric's activity shadow. Each test picks an image, removes it, picks a second one, then
 * taps Export. It expects the callback to receive the second image's URI, either directly for the
 * video dialog or inside ReelExportParams for the reel dialog. All images and the test clip are
 * written to one cache directory.
 */
package com.synetra.export.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.synetra.export.TestVideo
import com.synetra.export.idle
import com.synetra.export.run
import com.synetra.export.testActivity
import com.synetra.export.waitUntil
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The export library's image dialogs, shown as a caller shows them: a picked image shows with
 * Remove, Remove brings back the card, a second pick shows again, and Export hands that image on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h731dp-420dpi")
class ExportAudioAsImageDialogsTest {
    /**
     * Created when each test instance is built; ffmpeg's -y overwrites files left by an earlier
     * test.
     */
    private val dir = File(RuntimeEnvironment.getApplication().cacheDir, "dialogs").apply { mkdirs() }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun image(name: String, size: String): Uri {
        val file = File(dir, name)
        // A single red frame of the given size; the two picks use different names and sizes so
        // their URIs differ.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=red:size=$size", "-frames:v", "1", file.path)
        return Uri.fromFile(file)
    }

    /** Taps Import image and answers the photo picker with the image; it shows with Remove. */
    private fun pick(activity: AppCompatActivity, dialog: View, uri: Uri) {
        dialog.findViewById<View>(R.id.btnImportImage).performClick()
        // Takes the intent the Import button started for a result and answers it with RESULT_OK
        // and the image URI as data, as a picker would.
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Polls with a 10 s limit instead of one idle, so the picked image has time to load and
        // show.
        waitUntil(10_000) { dialog.findViewById<View>(R.id.imageContainer).isShown }
        assertNotNull(dialog.findViewById<ImageView>(R.id.imageView).drawable)
        assertTrue(dialog.findViewById<View>(R.id.removeImage).isShown)
        assertFalse(dialog.findViewById<View>(R.id.textContainer).isShown)
    }

    /** Picks an image, removes it, picks another; returns the second. */
    private fun pickRemoveAndPickAgain(activity: AppCompatActivity, dialog: View): Uri {
        pick(activity, dialog, image("first.png", "64x48"))
        // Remove must clear the drawable and bring back the text card; the next checks assert all
        // three.
        dialog.findViewById<View>(R.id.removeImage).performClick()
        idle()
        assertTrue(dialog.findViewById<View>(R.id.textContainer).isShown)
        assertFalse(dialog.findViewById<View>(R.id.imageContainer).isShown)
        assertNull(dialog.findViewById<ImageView>(R.id.imageView).drawable)
        // Returns the second URI so the tests can tell it apart from the first one when checking
        // what Export hands on.
        return image("second.png", "32x32").also { pick(activity, dialog, it) }
    }

    @Test
    fun asVideoShowsThePickedImageAndExportsIt() {
        val activity = testActivity()
        var exported: Any? = null
        // The callback takes Any?, so the check compares the exact URI object the dialog passes.
        val dialog = ExportAudioAsVideoDialog().apply { callback = { uri: Any? -> exported = uri } }
        dialog.show(activity.supportFragmentManager)
        idle()
        val second = pickRemoveAndPickAgain(activity, dialog.requireView())
        dialog.requireView().findViewById<View>(R.id.btnExport).performClick()
        idle()
        assertEquals(second, exported)
        // Export also dismisses the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun asReelShowsThePickedImageAndExportsItWithTheClip() {
        val activity = testActivity()
        val video = TestVideo(dir)
        // A stub player that does nothing and reports progress 0.0, enough for the reel dialog's
        // mediator.
        val player = object : ExportAudioMediator.Player {
            override val audioPlayerProgress = 0.0
            override fun onPlayPause(play: Boolean) {}
            override fun onStopPlaying() {}
            override fun onPositionChanged(positionMs: Double) {}
            override fun onChangeVolumeGain(gain: Float) {}
        }
        var exported: ReelExportParams? = null
        // The reel dialog gets the clip's FileInfo with filePath pointing at the WAV instead of
        // the MP4.
        val dialog = ExportAudioAsReelDialog.newInstance(video.fileInfo.copy(filePath = video.wav.path)).apply {
            mediator = ExportAudioMediator(player, 1f)
            callback = { exported = it }
        }
        dialog.show(activity.supportFragmentManager)
        idle()
        val second = pickRemoveAndPickAgain(activity, dialog.requireView())
        dialog.requireView().findViewById<View>(R.id.btnExport).performClick()
        idle()
        // The one-second clip is shorter than a reel: all of it, no fades.
        assertEquals(ReelExportParams(second, 0, 1000, 0, 0), exported)
    }
}
