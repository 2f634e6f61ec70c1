/*
 * Handles one-argument callbacks chosen by kind, and each branch casts receiver to a specific
 * owner and p1 to its argument. Kind 3 passes a float progress to a VideoAudioMerger. Kind 4
 * handles a file option picked in the player: a dismissal that may count a review milestone, a
 * save of the exported file on an IO coroutine, a file picker, or a state rewrite followed by
 * handing the exported file to a companion app. Kind 6 takes a video list to the player with the
 * chosen URI, and every other kind shows a message dialog for a string.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.synetra.export.ui.FileOption
import com.synetra.export.ui.FileOptionKt
import com.synetra.media.MediaFileResult
import com.synetra.media.copyFileToPublicStorage
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.synetra.sidemenu.utils.openPlayStore
import com.synetra.ui.dialog.showMessageDialog
import com.synetra.videolist.VideoListFragment
import com.synetra.videomaster.presentation.player.PlayerFragment
import com.synetra.videomasterpro.R
import java.io.File
import java.io.IOException
import kotlin.jvm.internal.FunctionReferenceImpl
import timber.log.Timber

/**
 * kind is fixed for each instance and is the only thing that picks the branch in invoke; the other
 * constructor arguments go unchanged to FunctionReferenceImpl.
 */
class FragmentActionCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    /**
     * Returns Unit for most kinds, a Boolean for the last branch, and null when a companion file
     * cannot be resolved. The branches that served library internals (Compose, the HTML image
     * cache), which no kept caller selects, are not part of the build.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            3 -> {
                // p1 must be a Number; any numeric type is accepted and narrowed to Float.
                val progress = (p1 as Number).toFloat()
                (receiver as VideoAudioMerger).setProgressUpdate(progress)
                return Unit
            }
            4 -> {
                // A null p1 is the dismissal case, not an error.
                val fileOption = p1 as FileOption?

                val playerFragment = receiver as PlayerFragment
                Timber.d("Option selected: $fileOption")

                // currentExport is read once before any branch changes the state, so the
                // companion-app branch uses the export as it was before the rewrite below.
                val playerState = playerFragment.playerViewModel().uiState.value.destination
                val currentExport = playerState as? ExportedDestination

                when (fileOption) {
                    null -> {
                        playerFragment.playerViewModel().dismissOptions()
                        // A dismissal counts toward the review prompt only when the finished
                        // export has an output.
                        if (currentExport?.output != null) {
                            val context = playerFragment.context
                            if (context != null) {
                                // Counts a milestone and arms the review prompt after 3 milestones,
                                // or 5 once a request has been made.
                                val sharedPreferences = context.applicationContext
                                    .getSharedPreferences("fm_review_v1", Context.MODE_PRIVATE)
                                // With nothing stored this becomes 1; with no requests and
                                // milestones_at_request at 0, the third dismissal gives 3 - 0 >= 3
                                // and arms the prompt.
                                val milestones = sharedPreferences.getInt("milestones", 0) + 1
                                val editor = sharedPreferences.edit()
                                editor.putInt("milestones", milestones)
                                editor.apply()
                                // Once the flag is armed, later milestones still raise the count
                                // but leave the flag alone.
                                if (!sharedPreferences.getBoolean("ask_armed", false)) {
                                    val threshold = if (sharedPreferences.getInt("requests", 0) != 0) 5 else 3
                                    if (milestones - sharedPreferences.getInt("milestones_at_request", 0) >= threshold) {
                                        val armEditor = sharedPreferences.edit()
                                        armEditor.putBoolean("ask_armed", true)
                                        armEditor.apply()
                                    }
                                }
                            }
                        }
                    }

                    FileOption.SAVE -> {
                        val viewModel = playerFragment.playerViewModel()
                        // Reads the state again through the same view model; nothing happens when
                        // the destination is not an export.
                        val export = viewModel.uiState.value.destination as? ExportedDestination
                        if (export != null) {
                            val exportJob = viewModel.exportJob
                            // A second SAVE is ignored while an earlier copy is still running.
                            if (exportJob == null || !exportJob.isActive) {
                                // The application context outlives the fragment, so the coroutine
                                // can still use it after the fragment is gone.
                                val context = playerFragment.requireContext().applicationContext
                                val output = export.output
                                // The job is kept in exportJob, so the check above sees it.
                                viewModel.exportJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                                    // The result is only logged.
                                    val result = copyFileToPublicStorage(context, MediaFileResult(output.file, output.mimeType), viewModel.appName)
                                    Timber.d("Saved to public storage: $result")
                                }
                            }
                        }
                    }

                    FileOption.IMPORT_VIDEO -> {
                        try {
                            // The picker result comes back to the fragment with request code 43.
                            playerFragment.startActivityForResult(
                                FilePickerIntents.createPickerIntent(),
                                43
                            )
                        } catch (e: ActivityNotFoundException) {
                            // When no app can handle the picker intent, a short toast is shown in
                            // place of the crash.
                            Toast.makeText(
                                playerFragment.requireContext(),
                                R.string.error_open_file_picker,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    else -> {
                        val uiState = playerFragment.playerViewModel().uiState
                        // compareAndSet retries when the state changed between the read and the
                        // write. A state without an ExportedDestination is written back unchanged, so
                        // the loop still ends.
                        do {
                            val expected = uiState.value
                            var updated = expected
                            val export = updated.destination as? ExportedDestination
                            if (export != null) {
                                updated = ExportState.copy(
                                    updated, false, false, null,
                                    export.copy(), null, null, null, 119
                                )
                            }
                        } while (!playerFragment.playerViewModel().state.compareAndSet(expected, updated))

                        if (currentExport != null) {
                            val video = currentExport.output
                            // Options that have no companion app stop after the state rewrite.
                            val companionApp = FileOptionKt.toCompanionApp(fileOption)
                            if (companionApp != null) {
                                val context = playerFragment.requireContext()
                                val file = video.file
                                // The file is shared through the app's FileProvider; a file outside its
                                // configured roots throws IllegalArgumentException.
                                val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                                val storePackage = companionApp.packageName
                                val preferredPackage = companionApp.alternatePackageName
                                // Prefers the alternate package when installed, then the main one.
                                var targetPackage: String? = null
                                if (preferredPackage != null) {
                                    try {
                                        // getPackageInfo throws NameNotFoundException when the
                                        // package is absent, and that serves as the install check.
                                        context.packageManager.getPackageInfo(preferredPackage, 0)
                                        targetPackage = preferredPackage
                                    } catch (e: PackageManager.NameNotFoundException) {
                                    }
                                }
                                if (targetPackage == null) {
                                    targetPackage = try {
                                        context.packageManager.getPackageInfo(storePackage, 0)
                                        storePackage
                                    } catch (e: PackageManager.NameNotFoundException) {
                                        null
                                    }
                                }
                                // When neither package is installed, the store page of the main
                                // package is opened.
                                if (targetPackage == null) {
                                    context.openPlayStore(storePackage)
                                    return Unit
                                }
                                val launchIntent =
                                    context.packageManager.getLaunchIntentForPackage(targetPackage)
                                // An installed package that has no launch intent also falls back
                                // to the store page.
                                if (launchIntent == null) {
                                    context.openPlayStore(storePackage)
                                    return Unit
                                }
                                // These flags start the companion in a new task, reuse an existing
                                // top instance and let it read the attached URI.
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                try {
                                    // The explicit grant to the target package backs up the intent
                                    // flag; a SecurityException is ignored and the launch still
                                    // goes ahead.
                                    context.grantUriPermission(
                                        targetPackage, uri,
                                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    )
                                } catch (e: SecurityException) {
                                }
                                try {
                                    // The URI is attached as data so that the read-grant flag
                                    // applies to it.
                                    launchIntent.data = uri
                                    context.startActivity(launchIntent)
                                    return Unit
                                } catch (e: ActivityNotFoundException) {
                                    // Same store-page fallback as above when the launch intent
                                    // cannot be resolved.
                                    context.openPlayStore(storePackage)
                                    return Unit
                                }
                            }
                        }
                    }
                }
                // Dismissal, SAVE, IMPORT_VIDEO and options without a companion app all end here
                // with Unit.
                return Unit
            }
            6 -> {
                val uri = p1 as Uri?
                val videoListFragment = receiver as VideoListFragment
                // requireArguments throws when the fragment has no arguments; a missing key gives
                // 0 as the destination id.
                val destinationId = videoListFragment.requireArguments().getInt("player_destination_id")
                val navigator = NavHostFragment.findNavController(videoListFragment)
                // A null URI still navigates, and videoUri is then null in the bundle.
                val videoUri = uri?.toString()
                navigator.navigate(destinationId, bundleOf("videoUri" to videoUri), null)
                return Unit
            }
            else -> {
                // A null or non-String p1 throws from this cast.
                val item = p1 as String
                val videoListFragment = receiver as VideoListFragment
                videoListFragment.showMessageDialog(item)
                return true
            }
        }
    }
}
