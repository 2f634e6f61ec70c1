/*
 * One long Robolectric test follows PlayerActivity from opening a served video to exporting its
 * audio. It waits for the audio analysis to end across a pause and stop, checks the drawn waveform
 * and the starting gain, and toggles playback by taps. It then drives two equalizer pages into the
 * engine and walks the export: paywall request, premium written, result returned, options sheet,
 * merge, a save into a captured media store stream, and a failing save. Native graphics mode lets
 * the waveform view be drawn into a bitmap and read pixel by pixel. idle and waitUntil pace the
 * steps that finish on other threads.
 */
package com.synetra.videomaster.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import com.synetra.equalizer.EqualizerLayout
import com.synetra.export.idle
import com.synetra.export.ui.ExportOptionsDialogFragment
import com.synetra.export.ui.databinding.FragmentDialogExportOptionsBinding
import com.synetra.export.waitUntil
import com.synetra.media.MediaFileResult
import com.synetra.payments.PreferencesInitializer
import com.synetra.payments.ui.PaywallActivity
import com.synetra.videomaster.R
import com.synetra.videomaster.databinding.ContentExoplayerBinding
import com.synetra.videomaster.presentation.export.VideoOptionsDialogFragment
import com.synetra.videomaster.presentation.player.PlayerFragmentTest.VideoProvider
import com.synetra.videomaster.presentation.presets.fragments.PopEqualizerFragment
import com.synetra.videomaster.presentation.presets.fragments.SixBandEqualizerFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlayerActivityTest {
    /**
     * Creates the preference store as app start would, before the test runs.
     */
    @Before
    fun preferences() {
        PreferencesInitializer().create(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun openedWithAVideoItAnalysesPlaysAdjustsAndExportsBehindThePaywall() {
        val context = RuntimeEnvironment.getApplication()
        // The video uri comes from VideoProvider.serve() and goes in as the intent data.
        val intent = Intent(context, PlayerActivity::class.java).setData(VideoProvider.serve())
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().visible()
        val activity = controller.get()
        val engine = activity.engine
        // Right after setup the loading view is up, because the analysis has not finished yet.
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)
        // Left for a moment while the audio is analysed, the player is still set up.
        controller.pause().stop()
        // waitUntil polls until the loading view is hidden, which marks the end of the analysis;
        // only then is the activity brought back to the foreground.
        waitUntil { activity.binding.loadingView.visibility == View.GONE }
        controller.start().resume()

        // The extracted audio is loaded into the engine and analysed: the waveform is drawn, and
        // the slider starts where the tone's peak (-18 dB) puts the best gain (as on the live player).
        assertTrue(engine.audioFile!!.endsWith(".wav"))
        // The player view's first child is the layout that ContentExoplayerBinding binds, which
        // holds the visualizer and the inner video view.
        val content = ContentExoplayerBinding.bind(activity.binding.videoPlayerView.getChildAt(0))
        val wave = content.playerVisualizer
        val bitmap = Bitmap.createBitmap(wave.width, wave.height, Bitmap.Config.ARGB_8888).also { wave.draw(Canvas(it)) }
        // Any non-transparent pixel along the middle row counts as a drawn waveform; a blank view
        // leaves every pixel 0.
        assertTrue((0 until bitmap.width).any { bitmap.getPixel(it, bitmap.height / 2) != 0 })
        // The starting gain may differ from optimalGain by up to 1% of maxGain.
        assertEquals(activity.optimalGain, engine.gain.toDouble(), 0.01 * activity.maxGain)
        // Nothing is idled between setting the seek bar and reading the gain, so the seek bar must
        // feed the engine directly.
        activity.binding.VolumeSeekBar.progress = 25
        assertEquals(0.5f, engine.gain, 0.001f)

        // A tap on the video plays, another pauses.
        fun tap() {
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) content.videoPlayerView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10f, 10f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        tap()
        assertTrue(engine.isPlaying)
        tap()
        assertFalse(engine.isPlaying)

        // The pages reach the engine: the six bands, and a genre's level.
        val sixBands = activity.supportFragmentManager.fragments.filterIsInstance<SixBandEqualizerFragment>().single()
        sixBands.requireView().findViewById<EqualizerLayout>(R.id.equalizer).bands[0].slider.progress = 73
        assertEquals(2.3f, engine.bandLevel[0])
        // idle() lets the pager attach the page's fragment before it is looked up.
        activity.binding.pager.currentItem = 13
        idle()
        val pop = activity.supportFragmentManager.fragments.filterIsInstance<PopEqualizerFragment>().single()
        pop.requireView().findViewById<View>(R.id.layout_level_three).performClick()
        assertEquals(6.0f, engine.bandLevel[5])

        // Export: an unpaid user gets the paywall (request 1400); back from it with premium, the
        // options sheet; the audio goes to the merger, and the saved copy opens ResultActivity.
        shadowOf(activity).clickMenuItem(R.id.action_export)
        // The paywall start may come later than the menu click, so the test waits for it.
        waitUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val paywall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(1400, paywall.requestCode)
        assertEquals(PaywallActivity::class.java.name, paywall.intent.component!!.className)
        // Clears the recorded starts so the later peekNextStartedActivity waits see only starts
        // made after this point.
        shadowOf(activity).clearNextStartedActivities()
        // Premium is written before the OK result arrives, so the user already counts as premium
        // when the export resumes and the options sheet opens.
        activity.getSharedPreferences("com.synetra.payments", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit()
        shadowOf(activity).receiveResult(paywall.intent, Activity.RESULT_OK, null)
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("exportDialogFragment") as ExportOptionsDialogFragment
        FragmentDialogExportOptionsBinding.bind(sheet.requireView()).bottomSheetAudioExtract.performClick()
        // The merge runs off the main thread, so the loading view shows meanwhile.
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)
        // The options dialog appears once the merge has ended off the main thread.
        waitUntil { activity.supportFragmentManager.findFragmentByTag("VideoOptionsDialogFragment") != null }
        val resolver = shadowOf(context.contentResolver)
        // Fixes the ids the shadow resolver hands out for inserts, so the save's row lands on the
        // audio uri ending in 1 that is registered below. That uri's output stream collects the
        // written bytes in stored.
        resolver.setNextDatabaseIdForInserts(0)
        val stored = ByteArrayOutputStream()
        resolver.registerOutputStream(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), stored)
        val options = activity.supportFragmentManager.findFragmentByTag("VideoOptionsDialogFragment") as VideoOptionsDialogFragment
        options.dialog!!.findViewById<View>(R.id.save).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(ResultActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // A non-empty stored stream shows the audio bytes really went through the resolver, not
        // only that ResultActivity was started.
        assertTrue(stored.size() > 0)

        // A save that fails (its file is gone) shows the error and goes back, not to ResultActivity.
        activity.onMediaMergingFinish(MediaFileResult(File(context.cacheDir, "gone.aac"), "audio/aac"))
        idle()
        (activity.supportFragmentManager.findFragmentByTag("VideoOptionsDialogFragment") as VideoOptionsDialogFragment).dialog!!.findViewById<View>(R.id.save).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(VideoMasterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Failed to open the video", ShadowToast.getTextOfLatestToast())
    }
}
