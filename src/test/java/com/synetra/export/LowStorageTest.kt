package com.synetra.export

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkInfo
import com.synetra.ui.dialog.MessageDialogFragment
import com.synetra.ui.dialog.R
import com.synetra.ui.dialog.showLowStorageDialog
import java.io.File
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

/** An export that doesn't fit in the free space fails as out of storage, shown as the low-storage message. */
@RunWith(RobolectricTestRunner::class)
class LowStorageTest {
    @After
    fun tearDown() {
        resetWorkManager()
        stopKoin()
    }

    @Test
    fun tooLittleFreeSpaceGivesTheLowStorageMessage() {
        val context = RuntimeEnvironment.getApplication()
        val video = TestVideo(File(context.filesDir, "import"))
        provideRenderer(context, video.wav)
        // One free block of 4096 bytes in the cache, where the export writes.
        freeSpace(context, 1)
        val workManager = initWorkManager(context)

        ExportManager(context).startExport(mapOf("mode" to "basic", "file_info" to video.fileInfoJson, "export_type" to ExportType.AudioOnly.name))
        val info = awaitExport(workManager)
        assertEquals(WorkInfo.State.FAILED, info.state)
        assertTrue(info.outputData.getBoolean("out_of_storage", false))
        assertEquals("Not enough free space", info.outputData.getString("failure_reason"))
        assertTrue(File(context.cacheDir, "clip_VideoMaster.aac").length() == 0L)

        // The player answers an out-of-storage failure with the low-storage message.
        val activity = testActivity()
        activity.showLowStorageDialog()
        idle()
        val dialog = (activity.supportFragmentManager.findFragmentByTag(MessageDialogFragment.TAG) as MessageDialogFragment).dialog as AlertDialog
        assertEquals(context.getString(R.string.dialog_low_storage_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
