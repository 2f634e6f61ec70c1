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
import com.synetra.export.ui.FileOption
import com.synetra.export.ui.toCompanionApp
import com.synetra.ui.dialog.showMessageDialog
import com.synetra.videolist.VideoListFragment
import com.synetra.videomaster.presentation.player.PlayerFragment
import com.synetra.videomasterpro.R
import java.io.File
import java.io.IOException

/**
 * One Function1 serves several bound callbacks. kind picks the branch and fixes the types that
 * receiver and p1 are cast to.
 */
class FragmentActionCallback(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val kind: Int
) : BoundFunctionReference(arity, flags, owner, receiver, name, signature), Function1<Any?, Any?> {

    /**
     * Returns Unit for most kinds, a Boolean for kind 5 and the last branch, and null when a
     * companion file cannot be resolved.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val hasAccepted = p1 as Boolean
                val f = receiver as ScopedItemNode
                val mainController = f.pendingItems
                if (hasAccepted) {
                    f.onEnabled()
                } else {
                    val htmlActionListener = f.listener
                    if (htmlActionListener != null) {
                        // Visits the occupied slots group by group; a metadata byte below 0x80 marks a full slot.
                        val elements = mainController.elements
                        val metadata = mainController.metadata
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var groupIndex = 0
                            while (true) {
                                var slots = metadata[groupIndex]
                                // The mask takes the top bit of each of the 8 metadata bytes. A
                                // group is skipped only when every byte has its top bit set and
                                // its lowest bit clear, so no slot in it is occupied.
                                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // This gives 8 slots for every group before lastIndex and 7
                                    // for the last group. With groupIndex 2 and lastIndex 2,
                                    // (0).inv() ushr 31 is 1, so 7 slots are visited.
                                    val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                    for (slotIndex in 0 until slotCount) {
                                        if ((slots and 0xffL) < 128L) {
                                            // Each group covers 8 consecutive element slots. For
                                            // example, group 2 slot 3 reads elements[19].
                                            val model = elements[(groupIndex shl 3) + slotIndex] as PendingItem
                                            CoroutineLauncher.launch(
                                                f.coroutineScope, null, null,
                                                ItemLaunchBlock(f, model, null, 0), 3
                                            )
                                        }
                                        // Shifts the next slot's metadata byte into the low 8 bits
                                        // for the check above.
                                        slots = slots shr 8
                                    }
                                    // Only the last group has fewer than 8 slots, so this ends the
                                    // scan once it is done.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break
                                }
                                groupIndex++
                            }
                        }
                    }
                    // Clearing happens after the scan so that each pending item has been launched
                    // before it is dropped. With no listener the items are dropped without being
                    // launched.
                    mainController.clear()
                    f.onDisabled()
                }
                return Unit
            }
            1 -> {
                p1 as Set<*>
                val htmlImageCache = receiver as ImageCacheRegistry
                val lock = htmlImageCache.lock
                lock.lock()
                // The values are copied while the lock is held, so the iteration below runs
                // without the lock.
                val cachedDrawables = try {
                    CollectionHelpers.toList(htmlImageCache.cache.values)
                } finally {
                    lock.unlock()
                }
                val iterator = cachedDrawables.iterator()
                if (iterator.hasNext()) {
                    iterator.next() as CachedImage
                    throw NullPointerException()
                }
                return Unit
            }
            2 -> {
                val throwable = p1 as Throwable
                (receiver as ErrorReporter).report(throwable)
                return Unit
            }
            3 -> {
                val elevation = (p1 as Number).toFloat()
                (receiver as SliderState).onValueChange.invoke(elevation)
                return Unit
            }
            4 -> {
                val fileOption = p1 as FileOption?

                val playerFragment = receiver as PlayerFragment
                DebugLog.instance.log("Option selected: $fileOption")

                val playerState =
                    (playerFragment.playerViewModel().stateHolder.state.value as PlayerUiState).exportStatus
                val currentExport = playerState as? CompletedExport

                when (fileOption) {
                    null -> {
                        playerFragment.playerViewModel().dismissOptions()
                        // A dismissal counts toward the review prompt only when the finished
                        // export has an output path.
                        if (currentExport?.outputPath != null) {
                            val context = playerFragment.context
                            if (context != null) {
                                PlatformHelpers.initialize(context.applicationContext)
                                // Counts a milestone and arms the review prompt after 3 milestones,
                                // or 5 once a request has been made.
                                val sharedPreferences = context.applicationContext
                                    .getSharedPreferences("fm_review_v1", Context.MODE_PRIVATE)
                                val milestones = sharedPreferences.getInt("milestones", 0) + 1
                                val editor = sharedPreferences.edit()
                                editor.putInt("milestones", milestones)
                                editor.apply()
                                // Once armed, the threshold is not checked again, though
                                // milestones keeps counting.
                                if (!sharedPreferences.getBoolean("ask_armed", false)) {
                                    // For example, with requests 1 and milestones_at_request 4,
                                    // the prompt arms when milestones reaches 9. With no requests
                                    // it arms at 3.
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
                        val export = (viewModel.uiState.value as PlayerUiState).exportStatus as? CompletedExport
                        if (export != null) {
                            val exportJob = viewModel.exportJob
                            // A new save starts only when no export job is running. This keeps a
                            // second tap from starting a parallel export.
                            if (exportJob == null || !exportJob.isActive) {
                                val outputPath = export.outputPath
                                val scope = viewModel.scope
                                if (outputPath != null) {
                                    CoroutineLauncher.launch(
                                        scope, null, null,
                                        PlayerViewModelTask(viewModel, outputPath, null, 1), 3
                                    )
                                } else {
                                    // Only this branch stores its job in exportJob, so the check
                                    // above sees it. The outputPath branch does not track its job.
                                    viewModel.exportJob = CoroutineLauncher.launch(
                                        scope, null, null,
                                        ExportTask(viewModel, export, null, 20), 3
                                    )
                                }
                            }
                        }
                    }

                    FileOption.FILE_PICKER -> {
                        // The picker result comes back with request code 43.
                        try {
                            playerFragment.startActivityForResult(
                                IntentFactory.openDocumentIntent(),
                                43
                            )
                        } catch (e: ActivityNotFoundException) {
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
                        // write. A state without a CompletedExport is written back unchanged, so
                        // the loop still ends.
                        do {
                            val expected = uiState.value
                            var updated = expected as PlayerUiState
                            val export = updated.exportStatus as? CompletedExport
                            if (export != null) {
                                updated = PlayerUiState.copy(
                                    updated, false, false, null,
                                    CompletedExport.copy(export, null, 3), null, null, null, 119
                                )
                            }
                        } while (!uiState.compareAndSet(expected, updated))

                        if (currentExport != null) {
                            val video = currentExport.video
                            val companionApp = fileOption.toCompanionApp()
                            // Options without a companion app change the export state only, and
                            // the method then returns Unit.
                            if (companionApp != null) {
                                val context = playerFragment.requireContext()
                                val file = video.file
                                val strategy = FileProvider.b(context, 0, context.packageName + ".fileprovider")
                                // Resolves the file to a content URI under the most specific configured root.
                                run resolve@{
                                    // Matching runs on the canonical path so that symlinks and
                                    // ".." segments are resolved before the root prefix check.
                                    val canonicalPath = try {
                                        file.canonicalPath
                                    } catch (e: IOException) {
                                        FailureHelpers.failFor(file, "Failed to resolve canonical path for ")
                                        // If failFor returns, control leaves the block and the
                                        // method returns null.
                                        return@resolve
                                    }
                                    var entry: Map.Entry<*, *>? = null
                                    for (candidate in strategy.roots.entries) {
                                        val rootPath = (candidate.value as File).path
                                        // The root is compared with a trailing "/" so that root
                                        // "/a/b" does not match "/a/bc/x". When several roots
                                        // contain the path, the longest root wins.
                                        if (FileProvider.d(canonicalPath).startsWith(FileProvider.d(rootPath) + "/") &&
                                            (entry == null || rootPath.length > (entry.value as File).path.length)
                                        ) {
                                            entry = candidate
                                        }
                                    }
                                    if (entry != null) {
                                        val rootPath = (entry.value as File).path
                                        // A root that already ends in "/" needs no separator
                                        // skipped. For example, root "/data/files" and path
                                        // "/data/files/v/a.mp4" give "v/a.mp4".
                                        val relativePath = if (rootPath.endsWith("/")) {
                                            canonicalPath.substring(rootPath.length)
                                        } else {
                                            canonicalPath.substring(rootPath.length + 1)
                                        }
                                        // The root name is fully encoded, while the relative path
                                        // keeps its "/" separators. For example, "exports" plus
                                        // "my clip.mp4" becomes "exports/my%20clip.mp4".
                                        val encodedPath = Uri.encode(entry.key as String) + "/" +
                                            Uri.encode(relativePath, "/")
                                        val uri = Uri.Builder().scheme("content").authority(strategy.authority)
                                            .encodedPath(encodedPath).build()
                                        val storePackage = companionApp.packageName
                                        val preferredPackage = companionApp.alternatePackageName
                                        // Prefers the alternate package when installed, then the main one.
                                        var targetPackage: String? = null
                                        if (preferredPackage != null) {
                                            try {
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
                                        // If neither package is installed, the store page for the
                                        // main package opens instead.
                                        if (targetPackage == null) {
                                            StoreLauncher.openStorePage(context, storePackage)
                                            return Unit
                                        }
                                        val launchIntent =
                                            context.packageManager.getLaunchIntentForPackage(targetPackage)
                                        // The package is installed but has no launchable activity,
                                        // so the user is sent to the store page.
                                        if (launchIntent == null) {
                                            StoreLauncher.openStorePage(context, storePackage)
                                            return Unit
                                        }
                                        // The target starts in its own task. CLEAR_TOP with
                                        // SINGLE_TOP reuses an existing instance instead of
                                        // stacking another.
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                        launchIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        try {
                                            // The read permission is also granted directly to the
                                            // chosen package. A SecurityException is ignored, so
                                            // the launch still relies on the intent flag alone.
                                            context.grantUriPermission(
                                                targetPackage, uri,
                                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            )
                                        } catch (e: SecurityException) {
                                        }
                                        try {
                                            launchIntent.data = uri
                                            context.startActivity(launchIntent)
                                            return Unit
                                        } catch (e: ActivityNotFoundException) {
                                            StoreLauncher.openStorePage(context, storePackage)
                                            return Unit
                                        }
                                    }
                                    // This is reached only when no configured root contains the
                                    // canonical path.
                                    Errors.illegalArgument(
                                        StringHelpers.concat("Failed to find configured root that contains ", canonicalPath)
                                    )
                                }
                                return null
                            }
                        }
                    }
                }
                return Unit
            }
            5 -> {
                val event = (p1 as KeyInput).nativeKeyEvent
                val textField = receiver as TextFieldKeyHandler
                val buffer = textField.selectionState
                val isFocused = textField.editable
                var handled = false

                // Only key-down events that carry a printable character can produce text. Control
                // characters fall through to the command tables.
                val diff = if (event.action != KeyEvent.ACTION_DOWN || Character.isISOControl(
                        event.unicodeChar
                    )
                ) {
                    null
                } else {
                    val leaderState = textField.keyCombiner
                    val unicodeChar = event.unicodeChar
                    // A set top bit marks a dead key. The accent is stored without that bit, and
                    // this key commits no text.
                    val codePoint = if ((Int.MIN_VALUE and unicodeChar) != 0) {
                        leaderState.pendingDeadKey = 0x7FFFFFFF and unicodeChar
                        null
                    } else {
                        val leader = leaderState.pendingDeadKey
                        if (leader != null) {
                            leaderState.pendingDeadKey = null
                            // getDeadChar returns 0 when the accent cannot combine with this
                            // character, and the plain character is used instead. For example, a
                            // dead acute followed by 'e' gives 'é'.
                            val composed = KeyCharacterMap.getDeadChar(leader, unicodeChar)
                            if (composed != 0) composed else unicodeChar
                        } else {
                            unicodeChar
                        }
                    }
                    codePoint?.let { CommitText(StringBuilder().appendCodePoint(it).toString(), 1) }
                }

                // When the key produced text, the command tables below are not consulted, even if
                // the field is not editable.
                if (diff != null) {
                    if (isFocused) {
                        textField.applyCommands(ListHelpers.singleList(diff))
                        buffer.cachedX = null
                        handled = true
                    }
                } else if (KeyEvents.type(event) == 2) {
                    var command: TextKeyCommand?
                    if (event.isShiftPressed && event.isAltPressed) {
                        val key = PlatformHelpers.keyOf(event.keyCode)
                        command = when {
                            KeyMatcher.matches(key, TextFieldKeys.directionLeft) -> TextKeyCommand.SELECT_LINE_LEFT
                            KeyMatcher.matches(key, TextFieldKeys.directionRight) -> TextKeyCommand.SELECT_LINE_RIGHT
                            KeyMatcher.matches(key, TextFieldKeys.directionUp) -> TextKeyCommand.SELECT_HOME
                            KeyMatcher.matches(key, TextFieldKeys.directionDown) -> TextKeyCommand.SELECT_END
                            else -> null
                        }
                    } else if (event.isAltPressed) {
                        val key = PlatformHelpers.keyOf(event.keyCode)
                        command = when {
                            KeyMatcher.matches(key, TextFieldKeys.directionLeft) -> TextKeyCommand.LINE_LEFT
                            KeyMatcher.matches(key, TextFieldKeys.directionRight) -> TextKeyCommand.LINE_RIGHT
                            KeyMatcher.matches(key, TextFieldKeys.directionUp) -> TextKeyCommand.HOME
                            KeyMatcher.matches(key, TextFieldKeys.directionDown) -> TextKeyCommand.END
                            else -> null
                        }
                    } else {
                        command = null
                    }
                    if (command == null) {
                        val shiftPressed = event.isShiftPressed
                        if (shiftPressed && event.isCtrlPressed) {
                            val key = PlatformHelpers.keyOf(event.keyCode)
                            command = when {
                                KeyMatcher.matches(key, TextFieldKeys.directionLeft) -> TextKeyCommand.SELECT_LEFT_WORD
                                KeyMatcher.matches(key, TextFieldKeys.directionRight) -> TextKeyCommand.SELECT_RIGHT_WORD
                                KeyMatcher.matches(key, TextFieldKeys.directionUp) -> TextKeyCommand.SELECT_PREV_PARAGRAPH
                                KeyMatcher.matches(key, TextFieldKeys.directionDown) -> TextKeyCommand.SELECT_NEXT_PARAGRAPH
                                else -> null
                            }
                        } else if (event.isCtrlPressed) {
                            val key = PlatformHelpers.keyOf(event.keyCode)
                            command = when {
                                KeyMatcher.matches(key, TextFieldKeys.directionLeft) -> TextKeyCommand.LEFT_WORD
                                KeyMatcher.matches(key, TextFieldKeys.directionRight) -> TextKeyCommand.RIGHT_WORD
                                KeyMatcher.matches(key, TextFieldKeys.directionUp) -> TextKeyCommand.PREV_PARAGRAPH
                                KeyMatcher.matches(key, TextFieldKeys.directionDown) -> TextKeyCommand.NEXT_PARAGRAPH
                                KeyMatcher.matches(key, TextFieldKeys.keyH) -> TextKeyCommand.DELETE_PREV_CHAR
                                KeyMatcher.matches(key, TextFieldKeys.delete) -> TextKeyCommand.DELETE_NEXT_WORD
                                KeyMatcher.matches(key, TextFieldKeys.backspace) -> TextKeyCommand.DELETE_PREV_WORD
                                KeyMatcher.matches(key, TextFieldKeys.backslash) -> TextKeyCommand.DESELECT
                                else -> null
                            }
                        } else if (event.isShiftPressed) {
                            val key = PlatformHelpers.keyOf(event.keyCode)
                            command = when {
                                KeyMatcher.matches(key, TextFieldKeys.moveHome) -> TextKeyCommand.SELECT_LINE_START
                                KeyMatcher.matches(key, TextFieldKeys.moveEnd) -> TextKeyCommand.SELECT_LINE_END
                                else -> null
                            }
                        } else if (event.isAltPressed) {
                            val key = PlatformHelpers.keyOf(event.keyCode)
                            command = when {
                                KeyMatcher.matches(key, TextFieldKeys.backspace) -> TextKeyCommand.DELETE_FROM_LINE_START
                                KeyMatcher.matches(key, TextFieldKeys.delete) -> TextKeyCommand.DELETE_TO_LINE_END
                                else -> null
                            }
                        } else {
                            command = null
                        }
                        if (command == null) {
                            val isShortcut = ShortcutModifiers.isShortcutPressed
                            val shortcutPressed = isShortcut.invoke(KeyInput(event)) as Boolean
                            // REDO is the default. It survives only for shortcut+Shift+Z or
                            // shortcut+Y, and any other key ends with null.
                            command = TextKeyCommand.REDO
                            if (!shortcutPressed || !event.isShiftPressed) {
                                val shortcutOnly = isShortcut.invoke(KeyInput(event)) as Boolean
                                if (shortcutOnly) {
                                    val key = KeyEvents.key(event)
                                    if (KeyMatcher.matches(key, TextFieldKeys.keyC) || KeyMatcher.matches(key, TextFieldKeys.insert)) {
                                        command = TextKeyCommand.COPY
                                    } else if (KeyMatcher.matches(key, TextFieldKeys.keyV)) {
                                        command = TextKeyCommand.PASTE
                                    } else if (KeyMatcher.matches(key, TextFieldKeys.keyX)) {
                                        command = TextKeyCommand.CUT
                                    } else if (KeyMatcher.matches(key, TextFieldKeys.keyA)) {
                                        command = TextKeyCommand.SELECT_ALL
                                    } else if (!KeyMatcher.matches(key, TextFieldKeys.keyY)) {
                                        command = if (KeyMatcher.matches(key, TextFieldKeys.keyZ)) {
                                            TextKeyCommand.UNDO
                                        } else {
                                            null
                                        }
                                    }
                                } else if (event.isCtrlPressed) {
                                    command = null
                                } else if (event.isShiftPressed) {
                                    val key = PlatformHelpers.keyOf(event.keyCode)
                                    command = when {
                                        KeyMatcher.matches(key, TextFieldKeys.directionLeft) -> TextKeyCommand.SELECT_LEFT_CHAR
                                        KeyMatcher.matches(key, TextFieldKeys.directionRight) -> TextKeyCommand.SELECT_RIGHT_CHAR
                                        KeyMatcher.matches(key, TextFieldKeys.directionUp) -> TextKeyCommand.SELECT_UP
                                        KeyMatcher.matches(key, TextFieldKeys.directionDown) -> TextKeyCommand.SELECT_DOWN
                                        KeyMatcher.matches(key, TextFieldKeys.pageUp) -> TextKeyCommand.SELECT_PAGE_UP
                                        KeyMatcher.matches(key, TextFieldKeys.pageDown) -> TextKeyCommand.SELECT_PAGE_DOWN
                                        KeyMatcher.matches(key, TextFieldKeys.moveHome) -> TextKeyCommand.SELECT_LINE_START
                                        KeyMatcher.matches(key, TextFieldKeys.moveEnd) -> TextKeyCommand.SELECT_LINE_END
                                        KeyMatcher.matches(key, TextFieldKeys.insert) -> TextKeyCommand.PASTE
                                        else -> null
                                    }
                                } else {
                                    val key = PlatformHelpers.keyOf(event.keyCode)
                                    command = when {
                                        KeyMatcher.matches(key, TextFieldKeys.directionLeft) -> TextKeyCommand.LEFT_CHAR
                                        KeyMatcher.matches(key, TextFieldKeys.directionRight) -> TextKeyCommand.RIGHT_CHAR
                                        KeyMatcher.matches(key, TextFieldKeys.directionUp) -> TextKeyCommand.UP
                                        KeyMatcher.matches(key, TextFieldKeys.directionDown) -> TextKeyCommand.DOWN
                                        KeyMatcher.matches(key, TextFieldKeys.pageUp) -> TextKeyCommand.PAGE_UP
                                        KeyMatcher.matches(key, TextFieldKeys.pageDown) -> TextKeyCommand.PAGE_DOWN
                                        KeyMatcher.matches(key, TextFieldKeys.moveHome) -> TextKeyCommand.LINE_START
                                        KeyMatcher.matches(key, TextFieldKeys.moveEnd) -> TextKeyCommand.LINE_END
                                        KeyMatcher.matches(key, TextFieldKeys.enter) ||
                                            KeyMatcher.matches(key, TextFieldKeys.numPadEnter) -> TextKeyCommand.NEW_LINE
                                        KeyMatcher.matches(key, TextFieldKeys.backspace) -> TextKeyCommand.DELETE_PREV_CHAR
                                        KeyMatcher.matches(key, TextFieldKeys.delete) -> TextKeyCommand.DELETE_NEXT_CHAR
                                        KeyMatcher.matches(key, TextFieldKeys.paste) -> TextKeyCommand.PASTE
                                        KeyMatcher.matches(key, TextFieldKeys.cut) -> TextKeyCommand.CUT
                                        KeyMatcher.matches(key, TextFieldKeys.copy) -> TextKeyCommand.COPY
                                        KeyMatcher.matches(key, TextFieldKeys.tab) -> TextKeyCommand.TAB
                                        else -> null
                                    }
                                }
                            } else if (!KeyMatcher.matches(PlatformHelpers.keyOf(event.keyCode), TextFieldKeys.keyZ)) {
                                command = null
                            }
                        }
                    }
                    // Commands that edit text run only when editable is true. Navigation and
                    // selection still work in a read-only field.
                    if (command != null && (!command.editsText || isFocused)) {
                        val commandHandled = BooleanFlag()
                        // handled starts as true, and the action can clear it to report the key as
                        // unused.
                        commandHandled.value = true
                        val action = KeyCommandAction(command, textField, commandHandled, 17)
                        val current = textField.value
                        val prepared = PreparedSelection(
                            current, textField.offsetMapping, textField.state.layoutResult(), buffer
                        )
                        action.invoke(prepared)
                        val sameSelection = TextRanges.equal(prepared.selection, current.selection)
                        val text = prepared.text
                        // onValueChange fires only when the action changed the selection or the
                        // text.
                        if (!sameSelection || text != current.text) {
                            textField.onValueChange.invoke(TextValue.copy(current, text, prepared.selection, 4))
                        }
                        // This is set after every executed command, even one that changed nothing.
                        textField.undoHistory.forceNextSnapshot = true
                        handled = commandHandled.value
                    }
                }
                return handled
            }
            6 -> {
                val uri = p1 as Uri?
                val videoListFragment = receiver as VideoListFragment
                // requireArguments throws if the fragment has no arguments.
                val destinationId = videoListFragment.requireArguments().getInt("player_destination_id")
                val navigator = NavigationHelpers.findNavController(videoListFragment)
                // A null uri passes a null "videoUri" to the destination.
                val videoUri = uri?.toString()
                navigator.navigate(destinationId, CommonHelpers.bundleOf(KeyValuePair("videoUri", videoUri)), null)
                return Unit
            }
            else -> {
                val item = p1 as String
                val videoListFragment = receiver as VideoListFragment
                videoListFragment.showMessageDialog(item)
                return true
            }
        }
    }
}
