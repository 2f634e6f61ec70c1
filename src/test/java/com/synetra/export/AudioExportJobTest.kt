package com.synetra.export

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.synetra.export.ui.PostExportOptionsDialogFragment
import com.synetra.export.ui.databinding.FragmentDialogPostExportOptionsBinding
import com.synetra.payments.PreferencesInitializer
import com.synetra.ui.dialog.MessageDialogFragment
import com.synetra.videomaster.presentation.player.PlayerFragment
import com.synetra.videomaster.presentation.player.PlayerFragmentTest
import com.synetra.videomasterpro.R
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ExportedDestination

/**
 * The "audio" export from the player: the worker renders the sound and encodes it with ffmpeg; an
 * export that doesn't fit in the free space fails as out of storage, shown as the low-storage message.
 */
@RunWith(RobolectricTestRunner::class)
class AudioExportJobTest {
    @Before
    fun preferences() {
        PreferencesInitializer().create(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        resetWorkManager()
        stopKoin()
    }

    @Test
    fun audioExportShowsProgressThenTheOptionsToSaveOrImportAnother() {
        val context = RuntimeEnvironment.getApplication()
        freeSpace(context, 100_000)
        initWorkManager(context)
        val (activity, player) = openPlayer()
        val binding = player.binding
        exportAudio(activity, player)

        // While it runs: "Exporting…" from 0 %, Export disabled, back taken.
        assertTrue(binding.exportStatusText.isShown)
        assertEquals(context.getString(R.string.exporting), binding.exportStatusText.text.toString())
        assertEquals(context.getString(R.string.progress_percent, 0), binding.progressText.text.toString())
        assertFalse(player.exportEnabled)
        assertTrue(player.backPressedCallback.isEnabled)
        waitUntil { player.parentFragmentManager.findFragmentByTag(PostExportOptionsDialogFragment.TAG) != null }

        // Then the options for an audio file, with Export and back free again, and no "Exporting…".
        assertFalse(binding.exportStatusText.isShown)
        assertTrue(player.exportEnabled)
        assertFalse(player.backPressedCallback.isEnabled)
        val output = (player.exportController.uiState.value.destination as ExportedDestination).output
        assertEquals(File(context.cacheDir, "clip_VideoMaster.aac"), output.file)
        assertEquals("audio/aac", output.mimeType)
        assertEquals("aac", audioCodec(output.file))
        val options = player.parentFragmentManager.findFragmentByTag(PostExportOptionsDialogFragment.TAG) as PostExportOptionsDialogFragment
        val rows = FragmentDialogPostExportOptionsBinding.bind(options.requireView())
        // Save and the three audio apps.
        assertEquals(4, rows.optionsContainer.childCount)

        // "Save" copies the file into Music/VideoMaster through MediaStore.
        val resolver = shadowOf(context.contentResolver)
        resolver.setNextDatabaseIdForInserts(0)
        val stored = ByteArrayOutputStream()
        resolver.registerOutputStream(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build(), stored)
        rows.optionsContainer.getChildAt(0).performClick()
        waitUntil { player.exportController.exportJob?.isCompleted == true }
        assertEquals("Music/VideoMaster", resolver.insertStatements.single().contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertArrayEquals(output.file.readBytes(), stored.toByteArray())

        // "Import another video": the picked video (request 43) opens in a new player, which imports it.
        val navHost = player.parentFragment as NavHostFragment
        rows.importContainer.getChildAt(0).performClick()
        idle()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(PlayerFragmentTest.VideoProvider.URI)))
        idle()
        val next = navHost.childFragmentManager.primaryNavigationFragment as PlayerFragment
        assertNotSame(player, next)
        assertEquals(PlayerFragmentTest.VideoProvider.URI, next.requireArguments().getString("videoUri"))
        waitUntil { next.binding.titleText.text.toString() == "clip.mp4" }
    }

    @Test
    fun tooLittleFreeSpaceGivesTheLowStorageMessageAndLeavesThePlayerUsable() {
        val context = RuntimeEnvironment.getApplication()
        // One free block of 4096 bytes in the cache, where the export writes.
        freeSpace(context, 1)
        initWorkManager(context)
        val (activity, player) = openPlayer()
        exportAudio(activity, player)
        waitUntil { activity.supportFragmentManager.findFragmentByTag(MessageDialogFragment.TAG) != null }

        val dialog = (activity.supportFragmentManager.findFragmentByTag(MessageDialogFragment.TAG) as MessageDialogFragment).dialog as AlertDialog
        assertEquals(context.getString(R.string.dialog_low_storage_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(File(context.cacheDir, "clip_VideoMaster.aac").length() == 0L)
        // The player stays, with Export and back free again.
        assertTrue(player.isResumed)
        assertTrue(player.exportEnabled)
        assertFalse(player.backPressedCallback.isEnabled)
    }
}
