package com.synetra.videomaster.presentation.player

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaFormat
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.synetra.videomasterpro.R
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import unnamed.AudioRendererImpl

@RunWith(RobolectricTestRunner::class)
class PlayerFragmentTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun openingAVideoAnalysesItsAudioAndShowsTitleWaveformAndGain() {
        val context = RuntimeEnvironment.getApplication()
        // A 2 s video with a 440 Hz tone, and its audio track on its own (ADTS), made by ffmpeg.
        val dir = File(context.cacheDir, "test-video").apply { mkdirs() }
        VideoProvider.file = File(dir, "clip.mp4")
        ffmpeg("-f lavfi -i sine=frequency=440:duration=2 -f lavfi -i color=c=blue:s=64x64:d=2 -shortest -c:v mpeg4 -c:a aac ${VideoProvider.file}")
        val aac = File(dir, "clip.aac")
        ffmpeg("-i ${VideoProvider.file} -vn -c:a copy -f adts $aac")
        Robolectric.setupContentProvider(VideoProvider::class.java, AUTHORITY)
        val uri = Uri.parse("content://$AUTHORITY/clip.mp4")
        // Robolectric's MediaExtractor reads the audio track from here, its MediaMuxer writes the
        // samples as they come (an ADTS stream).
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 1).apply {
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, aac.length().toInt())
        }
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(context, uri), format, aac.readBytes())

        // The player as the start of the app's graph, opened with the video's uri.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navHost = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
        val navController = navHost.navController
        val graph = navController.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.player_fragment) }
        navController.setGraph(graph, bundleOf("videoUri" to uri.toString()))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = navHost.childFragmentManager.primaryNavigationFragment as PlayerFragment
        val binding = fragment.binding
        assertEquals(View.VISIBLE, binding.analyzingOverlay.visibility)
        assertEquals(context.getString(R.string.analyzing_audio), binding.analyzingTitle.text.toString())

        val deadline = System.currentTimeMillis() + 60_000
        while ((binding.analyzingOverlay.visibility == View.VISIBLE || binding.titleText.text.isEmpty()) &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }

        assertEquals(View.GONE, binding.analyzingOverlay.visibility)
        assertEquals("clip.mp4", binding.titleText.text.toString())
        val renderer = GlobalContext.get().get<AudioRendererImpl>()
        assertTrue(renderer.audioFile.endsWith(".wav"))
        assertEquals(renderer.audioFile, renderer.engine.audioFile)
        // ffmpeg's sine peaks at 1/8 of full scale (-18 dB): the gain that brings the peak to
        // -0.3 dB (about 7.7) is half the top gain, so the slider sits at 75, where the slider's
        // upper half gives (0.75 - 0.5) * 2 * top + 1.
        assertEquals(75, binding.levelSeekBar.progress)
        assertEquals(0.5 * fragment.seekFraction + 1, renderer.gain.toDouble(), 0.01)
    }

    private fun ffmpeg(arguments: String) {
        val process = ProcessBuilder(listOf("ffmpeg", "-y", "-v", "error") + arguments.split(" "))
            .redirectErrorStream(true).start()
        val output = process.inputStream.bufferedReader().readText()
        assertEquals(output, 0, process.waitFor())
    }

    /** Serves the test video under content://AUTHORITY/. */
    class VideoProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, "duration", "mime_type")).apply {
                addRow(arrayOf<Any>(file.name, file.length(), 2000L, "video/mp4"))
            }

        override fun getType(uri: Uri) = "video/mp4"

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)

        override fun insert(uri: Uri, values: ContentValues?): Uri? = null

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        companion object {
            lateinit var file: File
        }
    }

    private companion object {
        const val AUTHORITY = "com.synetra.videomaster.test.videos"
    }
}
