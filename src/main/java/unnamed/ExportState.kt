package unnamed

import com.synetra.audiowave.WaveformData
import com.synetra.media.FileInfo
import java.io.File

/**
 * State of the player's view model: the import (load state, file info, extracted audio) and the
 * export (progress, the dialog or result to show). Java reads the fields directly.
 */
data class ExportState(
    @JvmField val isDone: Boolean,
    @JvmField val isInProgress: Boolean,
    @JvmField val progress: Int?,
    @JvmField val destination: Destination,
    @JvmField val loadState: LoadState?,
    @JvmField val fileInfo: FileInfo?,
    @JvmField val extractedAudio: AudioOutput?,
) {
    /** Export needs the extracted audio, and no export running. */
    fun canExport(): Boolean = extractedAudio != null && !isInProgress

    companion object {
        /** copy() as Java calls it: each set bit i of mask keeps field i of state. */
        @JvmStatic
        fun copy(
            state: ExportState,
            isDone: Boolean,
            isInProgress: Boolean,
            progress: Int?,
            destination: Destination?,
            loadState: LoadState?,
            fileInfo: FileInfo?,
            extractedAudio: AudioOutput?,
            mask: Int,
        ): ExportState = ExportState(
            if (mask and 1 != 0) state.isDone else isDone,
            if (mask and 2 != 0) state.isInProgress else isInProgress,
            if (mask and 4 != 0) state.progress else progress,
            if (mask and 8 != 0) state.destination else destination!!,
            if (mask and 16 != 0) state.loadState else loadState,
            if (mask and 32 != 0) state.fileInfo else fileInfo,
            if (mask and 64 != 0) state.extractedAudio else extractedAudio,
        )
    }
}

/** What the player shows for the export: nothing, a dialog, or the exported file's options. */
sealed interface Destination

data object NoDestination : Destination

/** The export options sheet is to be shown. */
data object ShowExportOptions : Destination

/** The advanced export dialog is to be shown. */
data object ShowAdvancedExport : Destination

/** An export produced output; isFinished once its file is kept. */
data class ExportedDestination(@JvmField val output: FileOutput, @JvmField val isFinished: Boolean) : Destination

data class FileOutput(@JvmField val file: File, @JvmField val mimeType: String)

sealed interface LoadState

data class Loaded(@JvmField val audio: AudioOutput) : LoadState

/** Progress as a fraction, 0..1. */
data class LoadProgress(@JvmField val progress: Float) : LoadState

data class LoadError(@JvmField val message: String) : LoadState

/** One-off events of the player's view model. */
sealed interface EventType

data class ErrorEvent(@JvmField val message: String) : EventType

/** The player is to be left. */
data object CloseEvent : EventType

data object StorageLowEvent : EventType

/** The audio is loaded into the engine: the video can be opened in the player. */
data class LoadingEvent(@JvmField val fileInfo: FileInfo) : EventType

data class WaveformReadyEvent(@JvmField val waveform: WaveformData) : EventType
