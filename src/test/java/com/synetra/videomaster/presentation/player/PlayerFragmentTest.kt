/*
 * Robolectric tests of the player screen, run on the app's navigation graph inside a plain
 * FragmentActivity. VideoProvider.serve makes a short video with ffmpeg, serves it through a test
 * content provider and registers its AAC track with ShadowMediaExtractor; host() then opens the
 * player with that uri. Work that ends off the main looper is awaited with idleUntil, which
 * advances the looper and sleeps until a condition holds. The tests read the renderer and its
 * engine from Koin's global context to check that taps, the gain slider, the compare area and the
 * equalizer pages reach them. They also check that export goes through the paywall until premium
 * is set.
 */
package com.synetra.videomaster.presentation.player

import android.content.ContentProvider
import android.content.Context
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Matrix
import android.graphics.Rect
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.navigation.fragment.NavHostFragment
import com.synetra.audiowave.WaveformData
import com.synetra.equalizer.EqualizerLayout
import com.synetra.export.run
import com.synetra.export.touch
import com.synetra.export.ui.ExportOptionsDialogFragment
import com.synetra.export.ui.databinding.FragmentDialogExportOptionsBinding
import com.synetra.payments.PreferencesInitializer
import com.synetra.payments.ui.PaywallActivity
import com.synetra.videomaster.presentation.presets.fragments.EqualizerBaseFragment
import com.synetra.videomaster.presentation.presets.fragments.PopEqualizerFragment
import com.synetra.videomaster.presentation.presets.fragments.SixBandEqualizerFragment
import com.synetra.videomasterpro.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import kotlinx.coroutines.runBlocking
import unnamed.AudioRendererImpl
import unnamed.PlayerStateCollector
import unnamed.WaveformReadyEvent

@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {
    @After
    fun tearDown() {
        // Stops the global Koin context so the next test starts with a new container.
        stopKoin()
    }

    @Before
    fun preferences() {
        // Runs before each test, as at app start.
        PreferencesInitializer().create(RuntimeEnvironment.getApplication())
    }

    /** The app's graph in a plain activity, started at the player (opened with the uri) or at the list. */
    private fun host(startAtPlayer: Boolean, uri: Uri?): Pair<ActivityController<FragmentActivity>, NavHostFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val navHost = NavHostFragment()
        // commitNow attaches the NavHostFragment at once, so its navController can be used on the
        // next line.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        val navController = navHost.navController
        val graph = navController.navInflater.inflate(R.xml.nav_graph)
        if (startAtPlayer) graph.setStartDestination(R.id.player_fragment)
        // The uri goes in as a string under "videoUri"; with no uri the start destination gets no
        // arguments.
        navController.setGraph(graph, uri?.let { bundleOf("videoUri" to it.toString()) })
        // Lets the start destination's fragment be created and reach its view.
        shadowOf(Looper.getMainLooper()).idle()
        return controller to navHost
    }

    /**
     * The primary navigation fragment is the current destination's fragment; the cast fails if
     * another destination is showing.
     */
    private fun player(navHost: NavHostFragment) = navHost.childFragmentManager.primaryNavigationFragment as PlayerFragment

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        // Polls for at most 60 s of wall time and returns on timeout without failing, so the next
        // assertion reports the problem.
        while (!condition() && System.currentTimeMillis() < deadline) {
            // Each round runs 100 ms of main-looper time, then sleeps 20 ms so background threads
            // can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Waits until the import has ended: the overlay is gone and the title shown. */
    private fun awaitLoaded(fragment: PlayerFragment) =
        idleUntil { fragment.binding.analyzingOverlay.visibility != View.VISIBLE && fragment.binding.titleText.text.isNotEmpty() }

    /**
     * Gives the layout a phone's size and density, so the views that touches aim at have real
     * bounds on screen.
     */
    @Test
    @Config(qualifiers = "w411dp-h731dp-420dpi")
    fun openingAVideoAnalysesItsAudioAndShowsTitleWaveformAndGain() {
        val context = RuntimeEnvironment.getApplication()
        val (controller, navHost) = host(startAtPlayer = true, VideoProvider.serve())
        val fragment = player(navHost)
        val binding = fragment.binding
        // Right after opening, the analysing overlay covers the player.
        assertEquals(View.VISIBLE, binding.analyzingOverlay.visibility)
        assertEquals(context.getString(R.string.analyzing_audio), binding.analyzingTitle.text.toString())

        awaitLoaded(fragment)

        assertEquals(View.GONE, binding.analyzingOverlay.visibility)
        // The title is the DISPLAY_NAME the test provider returns, the file name.
        assertEquals("clip.mp4", binding.titleText.text.toString())
        val renderer = GlobalContext.get().get<AudioRendererImpl>()
        // The audio was extracted into a wav file, and the engine was handed that same file.
        assertTrue(renderer.audioFile.endsWith(".wav"))
        assertEquals(renderer.audioFile, renderer.engine.audioFile)
        // ffmpeg's sine peaks at 1/8 of full scale (-18 dB): the slider gives back the gain that
        // brings the peak to -0.3 dB (about 7.4, half the top gain), within half a step.
        assertEquals(fragment.seekFraction / 2, renderer.gain.toDouble(), fragment.seekFraction / 100)
        // Held, the compare area plays the untouched sound at gain 1; released, the user's gain.
        val gain = renderer.gain
        // Window coordinates of the compare area, so the touch lands on its centre.
        val area = Rect().also { binding.touchArea.getGlobalVisibleRect(it) }
        controller.get().touch(Triple(MotionEvent.ACTION_DOWN, area.exactCenterX(), area.exactCenterY()))
        assertEquals(1f, renderer.engine.gain)
        assertFalse(renderer.engine.fxEnabled)
        controller.get().touch(Triple(MotionEvent.ACTION_UP, area.exactCenterX(), area.exactCenterY()))
        assertEquals(gain, renderer.engine.gain)
        assertTrue(renderer.engine.fxEnabled)
        assertTrue(binding.levelSeekBar.isEnabled)
    }

    @Test
    fun tapsAndAWaveformSeekReachTheEngineAndLeavingStopsIt() {
        val (controller, navHost) = host(startAtPlayer = true, VideoProvider.serve())
        val fragment = player(navHost)
        awaitLoaded(fragment)
        val engine = GlobalContext.get().get<AudioRendererImpl>().engine
        // The overlay frame over the video takes the play/pause taps; each tap toggles the engine.
        val tapArea = fragment.binding.playerView.overlayFrameLayout!!
        tapArea.performClick()
        assertTrue(engine.isPlaying)
        tapArea.performClick()
        assertFalse(engine.isPlaying)

        // While the finger is on the waveform the playback progress does not move it; where the
        // finger lifts (25 %), the video and the engine go.
        val wave = fragment.binding.waveformView
        wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, wave.width * 0.5f, 1f, 0))
        // 600 ms pass while the finger is down, in which playback would otherwise move the
        // waveform.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(wave.isTouched)
        // Progress is in percent: the finger went down at half the width, so 50.
        assertEquals(50f, wave.progress, 0.01f)
        wave.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, wave.width * 0.25f, 1f, 0))
        assertFalse(wave.isTouched)
        // The lift at a quarter of the width seeks to a quarter of the controller's duration,
        // within 1 ms.
        assertEquals(fragment.playbackController.duration / 4.0, engine.positionMs, 1.0)
        // Shows the duration was known; with a duration of 0 the previous check would also pass.
        assertTrue(engine.positionMs > 0)

        tapArea.performClick()
        assertTrue(engine.isPlaying)
        // Pausing and stopping the activity stops both the engine and the video player.
        controller.pause().stop()
        assertFalse(engine.isPlaying)
        assertFalse(fragment.playbackController.isPlaying)
    }

    @Test
    fun aPlayerWithNoUriOrAnUnreadableOneGoesBackToTheList() {
        val (_, navHost) = host(startAtPlayer = false, null)
        val navController = navHost.navController
        // With no "videoUri" argument the player leaves at once, and the list is the current
        // destination.
        navController.navigate(R.id.player_fragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.video_list_fragment, navController.currentDestination!!.id)

        // No provider is registered under this authority, so the uri cannot be read.
        navController.navigate(R.id.player_fragment, bundleOf("videoUri" to "content://$AUTHORITY.none/missing.mp4"))
        shadowOf(Looper.getMainLooper()).idle()
        // The player shows first and goes back only when the import fails, hence the wait.
        assertEquals(R.id.player_fragment, navController.currentDestination!!.id)
        idleUntil { navController.currentDestination!!.id != R.id.player_fragment }
        assertEquals(R.id.video_list_fragment, navController.currentDestination!!.id)
        // Robolectric's MediaExtractor opens any source and finds no track in it.
        assertEquals("No audio stream found", ShadowToast.getTextOfLatestToast())
    }

    // The rules the gain rests on, on a player opened with no video (nothing is imported).

    @Test
    fun peakSetsTheSliderAndTheSliderSetsTheGain() {
        // With no uri nothing is imported, so only the rules below move the slider and the gain.
        val fragment = player(host(startAtPlayer = true, null).second)
        val renderer = GlobalContext.get().get<AudioRendererImpl>()
        val slider = fragment.binding.levelSeekBar
        // Set here so that slider changes reach the renderer in this test.
        slider.setOnSeekBarChangeListener(fragment.seekBarListener)
        fun waveformWithPeak(db: Float): Int {
            // Only the peak in dB matters here; the two byte arrays are just placeholders for the
            // waveform.
            runBlocking { PlayerStateCollector(fragment, 3).emit(WaveformReadyEvent(WaveformData(ByteArray(8), ByteArray(8), db))) }
            return slider.progress
        }
        // A NaN peak leaves the slider at 0.
        assertEquals(0, waveformWithPeak(Float.NaN))
        // Peak -6.3 dB: gain 2.0, top gain 4.0; -2.6 dB: gain 1.3, the top gain is raised to 3;
        // 0 dB: gain 0.97, on the lower half. The slider gives back the gain within half a step.
        for ((db, top) in listOf(-6.3f to 3.99, -2.6f to 3.0, 0f to 3.0)) {
            waveformWithPeak(db)
            assertEquals(top, fragment.seekFraction, 0.01)
            // For -6.3 dB, 10^((6.3 - 0.3) / 20) ≈ 2.0; the tolerance top / 100 is half a step of
            // the upper half.
            assertEquals(Math.pow(10.0, (-db - 0.3) / 20), renderer.engine.gain.toDouble(), top / 100)
        }

        // The slider: the lower half is gain 0..1, the upper half 1..top + 1.
        for ((progress, gain) in listOf(25 to 0.5f, 50 to 1f, 75 to 2.5f, 100 to 4f)) {
            // Setting progress fires the listener. The top stays 3.0 from the last peak (0 dB), so
            // 75, halfway up the upper half, gives 1 + 0.5 × 3 = 2.5, and 100 gives 4.
            slider.progress = progress
            assertEquals(gain, renderer.gain, 0.001f)
            assertEquals(gain, renderer.engine.gain, 0.001f)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h731dp-420dpi")
    fun equalizerPagesReachTheRendererAndExportIsForPremium() {
        val (controller, navHost) = host(startAtPlayer = true, VideoProvider.serve())
        val fragment = player(navHost)
        awaitLoaded(fragment)
        val renderer = GlobalContext.get().get<AudioRendererImpl>()

        // The pages: the six bands, then the 16 genres.
        val pager = fragment.binding.viewPager
        val adapter = pager.adapter as FragmentPagerAdapter
        // One six-band page plus 16 genre pages; every page is an EqualizerBaseFragment.
        assertEquals(17, adapter.count)
        assertTrue(adapter.getItem(0) is SixBandEqualizerFragment)
        assertTrue((1 until 17).all { adapter.getItem(it) is EqualizerBaseFragment })
        // The first page's fragment exists once the pager has built it as the current page.
        val sixBands = fragment.childFragmentManager.fragments.filterIsInstance<SixBandEqualizerFragment>().single()
        val equalizer = sixBands.requireView().findViewById<EqualizerLayout>(R.id.equalizer)
        // A finger drags the first band's thumb up by 40 dp (the slider stands at 270°).
        val slider = equalizer.bands[0].slider
        val thumb = slider.thumb.bounds
        // The thumb is drawn shifted by paddingLeft minus thumbOffset and by paddingTop, so this
        // is its centre in the slider's own coordinates.
        val point = floatArrayOf(slider.paddingLeft - slider.thumbOffset + thumb.exactCenterX(), slider.paddingTop + thumb.exactCenterY())
        // Maps that centre to window coordinates through the slider's rotation and parents.
        Matrix().also { slider.transformMatrixToGlobal(it) }.mapPoints(point)
        val (x, y) = point
        // 10 dp in pixels; at 420 dpi the density is 2.625, so 26.25 px.
        val step = 10 * slider.resources.displayMetrics.density
        // Down on the thumb, four moves of 10 dp each, then up 40 dp above the start.
        controller.get().touch(Triple(MotionEvent.ACTION_DOWN, x, y), *(1..4).map { Triple(MotionEvent.ACTION_MOVE, x, y - it * step) }.toTypedArray(), Triple(MotionEvent.ACTION_UP, x, y - 4 * step))
        assertTrue(slider.progress > 60)
        // Progress 50 is 0 dB and each step is 0.1 dB; for example, progress 65 gives 1.5 dB.
        val level = (slider.progress - 50) / 10f
        assertEquals(level, renderer.equalizer.band1Level)
        assertEquals(level, renderer.engine.bandLevel[0])
        // A bypassed band and a changed frequency stay when the page's view is gone and back.
        equalizer.bands[0].bypassImage.performClick()
        // The tap makes the second band the one the frequency slider changes, which the check on
        // the band's text below shows.
        equalizer.bands[1].frequencyText.performClick()
        equalizer.frequencySeekBar.progress = 200
        // Page 3 lies beyond the pager's offscreen limit from page 0, so the six-band page's view
        // is destroyed and then built again on the way back.
        for (page in listOf(3, 0)) {
            pager.setCurrentItem(page, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The view is looked up again because the old one was replaced.
        assertEquals("200", sixBands.requireView().findViewById<EqualizerLayout>(R.id.equalizer).bands[1].frequencyText.text.toString())
        assertFalse(renderer.engine.bandOn[0])
        assertEquals(200f, renderer.engine.bandFreq[1])
        assertEquals(level, renderer.engine.bandLevel[0])
        // Page 13 is the pop genre page.
        pager.setCurrentItem(13, false)
        shadowOf(Looper.getMainLooper()).idle()
        val pop = fragment.childFragmentManager.fragments.filterIsInstance<PopEqualizerFragment>().single()
        // A tap on HEAVY, where it is drawn on a phone's screen, reaches it.
        val heavy = pop.requireView().findViewById<View>(R.id.textView_level_three)
        val drawn = Rect()
        // The whole height of HEAVY must be on screen so that the tap at its centre hits it.
        assertTrue(heavy.getGlobalVisibleRect(drawn) && drawn.height() == heavy.height)
        controller.get().touch(*listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).map { Triple(it, drawn.exactCenterX(), drawn.exactCenterY()) }.toTypedArray())
        // The preset sets levels across bands: the renderer's third-band setting and the engine's
        // sixth band.
        assertEquals(-9.0f, renderer.equalizer.band3Level)
        assertEquals(6.0f, renderer.engine.bandLevel[5])

        // Export: without premium or the "exports" entitlement, the paywall.
        val activity = controller.get()
        shadowOf(activity).clickMenuItem(R.id.action_export)
        val paywall = shadowOf(activity).nextStartedActivityForResult
        assertEquals(PaywallActivity::class.java.name, paywall.intent.component!!.className)
        // Without premium, no options sheet is shown.
        assertNull(navHost.childFragmentManager.findFragmentByTag(ExportOptionsDialogFragment.TAG))
        // Premium (set here, as a purchase would): back from the paywall (request 1400), and on
        // a later tap, the user goes through to the options sheet.
        activity.getSharedPreferences("com.synetra.payments", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit()
        // With premium stored, an OK result from the paywall opens the options sheet, which is
        // dismissed on the next line.
        shadowOf(activity).receiveResult(paywall.intent, android.app.Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        (navHost.childFragmentManager.findFragmentByTag(ExportOptionsDialogFragment.TAG) as ExportOptionsDialogFragment).dismissNow()
        shadowOf(activity).clickMenuItem(R.id.action_export)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = navHost.childFragmentManager.findFragmentByTag(ExportOptionsDialogFragment.TAG) as ExportOptionsDialogFragment
        val rows = FragmentDialogExportOptionsBinding.bind(sheet.requireView())
        for (row in listOf(rows.bottomSheetOriginal, rows.bottomSheetShare, rows.bottomSheetAudioExtract, rows.bottomSheetAdvanced)) {
            // A premium user sees all four export rows.
            assertEquals(View.VISIBLE, row.visibility)
        }
    }

    /** Serves the test video at URI. */
    class VideoProvider : ContentProvider() {
        override fun onCreate() = true

        /**
         * Ignores the uri and the projection and returns one row for the file serve() set last,
         * with a fixed duration of 2000 ms.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "duration", "mime_type")).apply {
                addRow(arrayOf<Any>(file.name, file.length(), 2000L, "video/mp4"))
            }

        override fun getType(uri: Uri) = "video/mp4"

        /**
         * Opens the served file read-only, whatever uri is asked for.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            /**
             * Set by serve(); a query or open before serve() throws.
             */
            lateinit var file: File
            const val URI = "content://$AUTHORITY/clip.mp4"

            /**
             * A 2 s video with a 440 Hz tone, made by ffmpeg and served at URI; media3's
             * Transformer extracts its audio, and Robolectric's MediaExtractor serves its audio
             * track (ADTS), from which the import reads the sample rate.
             */
            fun serve(): Uri {
                val context = RuntimeEnvironment.getApplication()
                val dir = File(context.cacheDir, "test-video").apply { mkdirs() }
                file = File(dir, "clip.mp4")
                // Makes a 2 s 440 Hz sine with a 64×64 blue picture, cut to the shorter stream,
                // with video in MPEG-4 and audio in AAC.
                run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=2", "-f", "lavfi", "-i", "color=c=blue:s=64x64:d=2", "-shortest", "-c:v", "mpeg4", "-c:a", "aac", file.path)
                val aac = File(dir, "clip.aac")
                // Copies the AAC stream without re-encoding into an ADTS file, the bytes the
                // extractor track will serve.
                run("ffmpeg", "-y", "-v", "error", "-i", file.path, "-vn", "-c:a", "copy", "-f", "adts", aac.path)
                // Registers the provider under AUTHORITY, so URI resolves to it.
                Robolectric.setupContentProvider(VideoProvider::class.java, AUTHORITY)
                val uri = Uri.parse(URI)
                // The track's format: AAC at 44100 Hz, mono.
                val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1).apply {
                    // The maximum input size is the whole file length, so a buffer of that size
                    // holds all the track's bytes.
                    setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, aac.length().toInt())
                }
                // The track is keyed by the data source built from the uri, so an extractor opened
                // on that uri finds it.
                ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, uri), format, aac.readBytes())
                return uri
            }
        }
    }

    private companion object {
        /**
         * The test provider's authority; URI is built on it, and the unreadable-uri test appends
         * ".none" to get an authority with no provider.
         */
        const val AUTHORITY = "com.synetra.videomaster.test.videos"
    }
}
