package com.synetra.export

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.synetra.export.ui.FileOption
import com.synetra.export.ui.FileOptionKt
import com.synetra.export.ui.PostExportOptionsDialogFragment
import com.synetra.export.ui.databinding.FragmentDialogPostExportOptionsBinding
import com.synetra.ui.dialog.ShowOnceKt
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AudioMasterPackage

/**
 * The post-export options: the chosen option handed to its listener, and what the player's handler
 * does with a companion app (AudioExportJobTest goes through SAVE from the player).
 */
@RunWith(RobolectricTestRunner::class)
class PostExportOptionsTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private val received = mutableListOf<FileOption?>()

    /** Shows the dialog as the player does, with a listener on a host fragment standing for the player. */
    private fun show(activity: AppCompatActivity, options: List<FileOption>): PostExportOptionsDialogFragment {
        val host = Fragment()
        activity.supportFragmentManager.beginTransaction().add(host, "player").commitNow()
        ExportJavaSupport.setResultListener(host) { option: Any? -> received.add(option as FileOption?) }
        val dialog = ExportJavaSupport.newPostExportOptions(options)
        ShowOnceKt.showOnce(dialog, host.parentFragmentManager, PostExportOptionsDialogFragment.TAG)
        idle()
        return dialog
    }

    private fun exportedFile(name: String): File =
        File(File(RuntimeEnvironment.getApplication().cacheDir, "export").apply { mkdirs() }, name).apply { writeBytes(ByteArray(1000) { it.toByte() }) }

    @Test
    fun companionAppRowOpensTheFileInTheCompanionApp() {
        val context = RuntimeEnvironment.getApplication()
        val dialog = show(testActivity(), listOf(FileOption.SAVE, FileOption.AUDIO_MASTER, FileOption.IMPORT_VIDEO))
        FragmentDialogPostExportOptionsBinding.bind(dialog.requireView()).optionsContainer.getChildAt(1).performClick()
        idle()
        assertEquals(listOf(FileOption.AUDIO_MASTER), received)
        val app = FileOptionKt.toCompanionApp(FileOption.AUDIO_MASTER)
        assertEquals(AudioMasterPackage.DEFAULT, app)
        assertEquals("com.synetra.audiomaster", app.packageName)
        assertEquals("com.synetra.audiomaster.pro", app.alternatePackageName)

        // The app's FileProvider (declared in the manifest) and the free AudioMaster, installed.
        val packageManager = shadowOf(context.packageManager)
        packageManager.addOrUpdateProvider(ProviderInfo().apply {
            authority = "com.synetra.videomasterpro.fileprovider"
            name = FileProvider::class.java.name
            packageName = context.packageName
            applicationInfo = context.applicationInfo
            grantUriPermissions = true
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", com.synetra.videomasterpro.R.xml.file_paths) }
        })
        packageManager.installPackage(PackageInfo().apply {
            packageName = app.packageName
            applicationInfo = ApplicationInfo().apply { packageName = app.packageName }
        })
        val launcher = ComponentName(app.packageName, "com.synetra.audiomaster.MainActivity")
        packageManager.addActivityIfNotPresent(launcher)
        packageManager.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        // What the player's handler does for a companion app: the file through the FileProvider,
        // the installed package's launch intent.
        val file = exportedFile("clip_VideoMaster.mp3")
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val target = if (runCatching { context.packageManager.getPackageInfo(app.alternatePackageName!!, 0) }.isSuccess) app.alternatePackageName!! else app.packageName
        val launch = context.packageManager.getLaunchIntentForPackage(target)!!
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        launch.data = uri
        context.startActivity(launch)

        val started = shadowOf(context).nextStartedActivity
        assertEquals(launcher, started.component)
        assertEquals("content://com.synetra.videomasterpro.fileprovider/cache/export/clip_VideoMaster.mp3", started.data.toString())
    }
}
