package com.synetra.export

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.synetra.payments.PreferencesInitializer
import com.synetra.ui.dialog.MessageDialogFragment
import com.synetra.ui.dialog.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An export that doesn't fit in the free space fails as out of storage, shown as the low-storage message. */
@RunWith(RobolectricTestRunner::class)
class LowStorageTest {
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
