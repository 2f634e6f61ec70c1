package com.synetra.export

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.gson.Gson
import com.synetra.engine.NativeAudioEngine
import com.synetra.export.ui.ExportOptionsDialogFragment
import com.synetra.export.ui.databinding.FragmentDialogExportOptionsBinding
import com.synetra.media.FileInfo
import com.synetra.videomaster.presentation.player.PlayerFragment
import com.synetra.videomaster.presentation.player.PlayerFragmentTest
import com.synetra.videomasterpro.R
import java.io.File
import java.util.concurrent.Executor
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import unnamed.AudioRenderer
import unnamed.AudioRendererImpl

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs the main looper until the condition holds (work on other threads finishes meanwhile). */
fun waitUntil(timeoutMs: Long = 60_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** A finger on a window (an activity's or a dialog's): each (action, x, y) in window pixels, in turn. */
fun Window.Callback.touch(vararg events: Triple<Int, Float, Float>) {
    val down = SystemClock.uptimeMillis()
    for ((action, x, y) in events) {
        dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0))
        idle()
    }
}

/** A plain activity of the app's theme to show the dialogs in. */
fun testActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** Runs Debian's ffmpeg (or ffprobe) with the arguments and returns its output. */
fun run(program: String, vararg args: String): String {
    val process = ProcessBuilder(listOf("/usr/bin/$program") + args).redirectErrorStream(true).start()
    val output = process.inputStream.bufferedReader().readText()
    check(process.waitFor() == 0) { output }
    return output
}

/** The codec of the first audio stream of the file, as ffprobe names it (aac, mp3, pcm_s16le...). */
fun audioCodec(file: File): String =
    run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=codec_name", "-of", "default=nw=1:nk=1", file.path).trim()

/** A one-second 64x64 video with a 440 Hz tone, and its sound as a WAV (what the import leaves). */
class TestVideo(dir: File) {
    val video = File(dir, "clip.mp4")
    val wav = File(dir, "clip.wav")

    init {
        dir.mkdirs()
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-f", "lavfi", "-i", "color=size=64x64:duration=1", "-shortest", video.path)
        run("ffmpeg", "-y", "-v", "error", "-i", video.path, "-vn", "-c:a", "pcm_s16le", wav.path)
    }

    val fileInfo = FileInfo(android.net.Uri.fromFile(video).toString(), "clip.mp4", "mp4", "video/mp4", video.length(), 1000, 44100, 500000, 0, 64, 64, video.path)

    val fileInfoJson: String get() = Gson().toJson(fileInfo)
}

/** Puts the app's audio engine into Koin with the imported audio loaded, as the player leaves it. */
fun provideRenderer(context: Context, audioFile: File): AudioRendererImpl {
    val renderer = AudioRendererImpl(context, NativeAudioEngine())
    renderer.audioFile = audioFile.path
    loadKoinModules(module { single<AudioRenderer> { renderer } })
    return renderer
}

/** The free space of the app's cache, where exports write, in blocks of 4096 bytes. */
fun freeSpace(context: Context, blocks: Int) = ShadowStatFs.registerStats(context.cacheDir, blocks + 1000, blocks, blocks)

/** A fresh WorkManager for the test, on an in-memory database, running work at once. */
fun initWorkManager(context: Context): WorkManager {
    val direct = Executor { it.run() }
    // Robolectric leaves the application's process name unset, so the default process is named.
    val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct)
        .setDefaultProcessName(context.packageName).build()
    WorkManagerImpl.setDelegate(ExportJavaSupport.testWorkManager(context, configuration))
    return WorkManager.getInstance(context)
}

fun resetWorkManager() = WorkManagerImpl.setDelegate(null)

/** Waits for the unique work "export" to end and returns it. */
fun awaitExport(workManager: WorkManager): WorkInfo {
    var info: WorkInfo? = null
    waitUntil {
        info = workManager.getWorkInfosForUniqueWork("export").get().firstOrNull()
        info?.state?.isFinished == true
    }
    return info!!
}

/** A paid user's player of the app's graph, opened with the player test's video, once the import has ended. */
fun openPlayer(): Pair<FragmentActivity, PlayerFragment> {
    val context = RuntimeEnvironment.getApplication()
    val uri = PlayerFragmentTest.VideoProvider.serve()
    context.getSharedPreferences("com.synetra.payments", Context.MODE_PRIVATE).edit().putBoolean("premium", true).commit()
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val navHost = NavHostFragment()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, navHost).commitNow()
    val graph = navHost.navController.navInflater.inflate(R.xml.nav_graph).apply { setStartDestination(R.id.player_fragment) }
    navHost.navController.setGraph(graph, bundleOf("videoUri" to uri.toString()))
    idle()
    val player = navHost.childFragmentManager.primaryNavigationFragment as PlayerFragment
    waitUntil { player.binding.analyzingOverlay.visibility != View.VISIBLE && player.binding.titleText.text.isNotEmpty() }
    return activity to player
}

/** Taps Export, then the options sheet's "audio" row. */
fun exportAudio(activity: FragmentActivity, player: PlayerFragment) {
    shadowOf(activity).clickMenuItem(R.id.action_export)
    idle()
    val sheet = player.parentFragmentManager.findFragmentByTag(ExportOptionsDialogFragment.TAG) as ExportOptionsDialogFragment
    FragmentDialogExportOptionsBinding.bind(sheet.requireView()).bottomSheetAudioExtract.performClick()
    idle()
}
