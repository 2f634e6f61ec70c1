/*
 * Registers the app's FileProvider and an installed AudioMaster with a launcher activity in
 * Robolectric's package manager, opens the player, and writes an exported MP3 straight into the
 * export controller's state so the post-export options dialog appears without running an export.
 * Tapping the companion row must start AudioMaster's launcher activity with a FileProvider content
 * URI for the cached file. The test first checks that FileOption.AUDIO_MASTER maps to the default
 * AudioMaster package and its alternate package name.
 */
package com.synetra.export

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.os.Bundle
import androidx.core.content.FileProvider
import com.synetra.export.ui.FileOption
import com.synetra.export.ui.FileOptionKt
import com.synetra.export.ui.PostExportOptionsDialogFragment
import com.synetra.export.ui.databinding.FragmentDialogPostExportOptionsBinding
import com.synetra.payments.PreferencesInitializer
import java.io.File
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AudioMasterPackage
import unnamed.ExportedDestination
import unnamed.FileOutput

/**
 * The post-export options of the player: a companion app's row opens the exported file in that
 * app (AudioExportJobTest goes through SAVE from the player).
 */
@RunWith(RobolectricTestRunner::class)
class PostExportOptionsTest {
    @Before
    fun preferences() {
        // Initializes the payments preferences on the test application before the player is
        // opened.
        PreferencesInitializer().create(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun exportedFile(name: String): File =
        File(File(RuntimeEnvironment.getApplication().cacheDir, "export").apply { mkdirs() }, name).apply { writeBytes(ByteArray(1000) { it.toByte() }) }

    @Test
    fun companionAppRowOpensTheFileInTheCompanionApp() {
        val context = RuntimeEnvironment.getApplication()
        val app = FileOptionKt.toCompanionApp(FileOption.AUDIO_MASTER)
        assertEquals(AudioMasterPackage.DEFAULT, app)
        assertEquals("com.synetra.audiomaster", app.packageName)
        assertEquals("com.synetra.audiomaster.pro", app.alternatePackageName)

        // The app's FileProvider (declared in the manifest) and the free AudioMaster, installed.
        val packageManager = shadowOf(context.packageManager)
        // FileProvider reads its paths from the FILE_PROVIDER_PATHS meta-data, and its authority
        // must be the one in the expected URI; without this provider no content URI can be made
        // for the file.
        packageManager.addOrUpdateProvider(ProviderInfo().apply {
            authority = "com.synetra.videomasterpro.fileprovider"
            name = FileProvider::class.java.name
            packageName = context.packageName
            applicationInfo = context.applicationInfo
            grantUriPermissions = true
            metaData = Bundle().apply { putInt("android.support.FILE_PROVIDER_PATHS", com.synetra.videomasterpro.R.xml.file_paths) }
        })
        // Only the free package is installed, not the alternate one, so the started activity must
        // belong to packageName.
        packageManager.installPackage(PackageInfo().apply {
            packageName = app.packageName
            applicationInfo = ApplicationInfo().apply { packageName = app.packageName }
        })
        val launcher = ComponentName(app.packageName, "com.synetra.audiomaster.MainActivity")
        // The launcher activity with a MAIN/LAUNCHER filter is the component the started intent is
        // compared against.
        packageManager.addActivityIfNotPresent(launcher)
        packageManager.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        // An audio export has ended on the player: its options are Save, then AudioMaster.
        val (_, player) = openPlayer()
        val file = exportedFile("clip_VideoMaster.mp3")
        // Setting the destination directly stands in for a finished export; the dialog appears
        // from this state change once the looper runs.
        player.exportController.state.update { it.copy(destination = ExportedDestination(FileOutput(file, "audio/mpeg"), false)) }
        idle()
        val dialog = player.parentFragmentManager.findFragmentByTag(PostExportOptionsDialogFragment.TAG) as PostExportOptionsDialogFragment
        // Index 1 is the companion row, because Save comes first.
        FragmentDialogPostExportOptionsBinding.bind(dialog.requireView()).optionsContainer.getChildAt(1).performClick()
        idle()

        // Read from the application's shadow, since the start is recorded there rather than on the
        // activity.
        val started = shadowOf(context).nextStartedActivity
        assertEquals(launcher, started.component)
        // The authority, then the cache segment that file_paths gives the cache directory, then
        // the file's path under it.
        assertEquals("content://com.synetra.videomasterpro.fileprovider/cache/export/clip_VideoMaster.mp3", started.data.toString())
    }
}
