/*
 * Keeps a source's audio and its export in one screen state. On creation it reserves its own
 * folder under the import cache, reads the source's file info, extracts the audio, turns it into a
 * WAV and passes that to WaveformLoadAction. Exports run as work through ExportManager, whose
 * progress is copied into the state until the work ends, and the result becomes a destination or
 * an event. Screen state lives in one MutableStateFlow of ExportState, and one-off events go
 * through eventChannel. When the model is cleared it cancels its scope, releases the engine and
 * deletes the folder unless an export is marked as running.
 */
package unnamed

import com.synetra.equalizer.EqualizerSettings

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.work.WorkInfo
import com.synetra.exportmanager.ExportWorker
import com.google.gson.Gson
import com.synetra.media.getFileInfo
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class AudioImportViewModel(application: Application,
internal val audioEngine: AudioRenderer,
internal val tag: String, internal val exportManager: ExportManager) : ViewModel() {
    var exportJob: Job? = null
    val appName = "VideoMaster"
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and onCleared cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    internal val appContext = application.applicationContext
    /**
     * A fresh folder for each instance. It joins inUseFiles under its lock before the sweep of the
     * import folder is launched.
     */
    private val workDir = File(File(appContext.cacheDir, "import"), UUID.randomUUID().toString()).also { dir ->
        synchronized(ImportExportCache.inUseFiles) { ImportExportCache.inUseFiles.add(dir) }
        dir.mkdirs()
        ImportExportCache.ioScope.launch { ImportExportCache.deleteUnusedFiles(File(appContext.cacheDir, "import")) }
    }
    /**
     * The extraction job. init starts one only when no audio is loaded yet and no job is active.
     */
    private var loader: Job? = null

    private val _uiState = MutableStateFlow(
        ExportState(
            isDone = false,
            isInProgress = false,
            progress = null,
            destination = NoDestination,
            loadState = null,
            fileInfo = null,
            extractedAudio = null,
        )
    )
    val uiState: StateFlow<ExportState> = _uiState.asStateFlow()
    // The same state for Java callers, which clear a shown dialog request on it.
    @JvmField val state = _uiState
    /**
     * Buffered, so send suspends and trySend fails only when the buffer is full. Through
     * receiveAsFlow, each event reaches one collector.
     */
    val eventChannel = Channel<EventType>(Channel.BUFFERED)
    val events = eventChannel.receiveAsFlow()

    init {
        scope.launch {
            _uiState.collect { }
        }
        // At construction extractedAudio and loader are both null, so the load always starts here.
        if (_uiState.value.extractedAudio == null && loader?.isActive != true) {
            loader = scope.launch { loadExtracted() }
        }
    }

    /**
     * Does nothing when the state can't export or has no file info. Otherwise the file info
     * travels to the work as JSON, next to the mode and type names.
     */
    fun logExport(type: ExportType) {
        val state = _uiState.value
        if (!state.canExport()) return
        val fileInfo = state.fileInfo ?: return
        setInProgress()
        val attributes = mapOf(
            "mode" to "basic",
            "file_info" to Gson().toJson(fileInfo),
            "export_type" to type.name,
        )
        followExport(exportManager.startExport(attributes))
    }

    /**
     * Hands the export work's progress to the state while it runs. When it ends, export and back
     * are free again, and the state gets the exported file (then the cleanup runs), or the
     * low-storage or error event.
     */
    fun followExport(id: UUID) {
        scope.launch {
            // first ends on null info, meaning the work is gone, or on any finished state. onEach
            // copies the "progress" int only while the work is RUNNING.
            val info = exportManager.workManager.getWorkInfoByIdFlow(id)
                .onEach { info -> if (info?.state == WorkInfo.State.RUNNING) _uiState.update { it.copy(progress = info.progress.getInt("progress", 0)) } }
                .first { it == null || it.state.isFinished }
            val result = ExportManager.toResult(info)
            // Runs before the branch, so isDone is already false when a result or an error comes
            // in.
            resetProgress()
            when (result) {
                is OutputResult -> {
                    // getValue throws if the result has no output_file or mime_type entry.
                    val output = FileOutput(File(result.values.getValue("output_file")), result.values.getValue("mime_type"))
                    _uiState.update { it.copy(destination = ExportedDestination(output, false)) }
                    // An empty list keeps only the result file and the destination file from
                    // cleanup.
                    exportFiles(emptyList())
                }
                is ExportError -> if (result.outOfStorage) eventChannel.send(StorageLowEvent) else onMergeFailed(result.message ?: "Export failed")
                // Cancelled: the reset above is all.
                else -> {}
            }
        }
    }

    fun clearDialog() {
        if (_uiState.value.canExport()) {
            _uiState.update { it.copy(destination = ShowExportOptions) }
        }
    }

    /** Hands the equalizer pages' settings to the renderer and the engine. */
    fun onEqualizerSettingsChanged(settings: EqualizerSettings) {
        // Needs audioEngine to be an AudioRendererImpl. Any other implementation throws
        // ClassCastException here.
        val renderer = audioEngine as AudioRendererImpl
        renderer.equalizer = settings
        with(settings) {
            // Passes 24 values: the six on flags, then the levels, then the frequencies, then the
            // Q values, each for bands 1 to 6.
            renderer.engine.eqSettings(
                band1On, band2On, band3On, band4On, band5On, band6On,
                band1Level, band2Level, band3Level, band4Level, band5Level, band6Level,
                band1Freq, band2Freq, band3Freq, band4Freq, band5Freq, band6Freq,
                band1Q, band2Q, band3Q, band4Q, band5Q, band6Q,
            )
        }
    }

    /** Closes the post-export options. */
    fun dismissOptions() {
        _uiState.update { it.copy(destination = NoDestination) }
    }

    fun onMergeFailed(error: String) {
        Timber.w("Merging failed: $error")
        // send is launched because it can suspend. The progress reset below may run before the
        // event is delivered.
        scope.launch { eventChannel.send(ErrorEvent(error)) }
        resetProgress()
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
        (audioEngine as AudioRendererImpl).engine.release()
        // setInProgress sets isDone to true and resetProgress sets it back. The folder is kept
        // only while an export is marked as running.
        if (!_uiState.value.isDone) {
            synchronized(ImportExportCache.inUseFiles) { ImportExportCache.inUseFiles.remove(workDir) }
            // Using ioScope so it is not cancelled on destroy
            ImportExportCache.ioScope.launch { workDir.deleteRecursively() }
        }
    }

    /**
     * tag is used both as a Uri for the file info and as the extractor's source.
     */
    protected suspend fun loadExtracted() {
        // The file info of the video comes first: the waveform load needs it.
        _uiState.update { it.copy(fileInfo = getFileInfo(appContext, Uri.parse(tag))) }
        AudioExtractor.extract(appContext, tag, workDir).collect { onExtractResult(it) }
    }

    private suspend fun onWavReady(wav: AudioOutput) {
        _uiState.update { it.copy(isInProgress = false, loadState = Loaded(wav), extractedAudio = wav) }
        return onWavReadyRun(wav)
    }

    /**
     * A progress value is the extraction share scaled by 0.7, so a result of 0.5 shows as 0.35.
     */
    private suspend fun onExtractResult(result: AudioExtractionResult) {
        return when (result) {
            is SuccessResult -> {
                Timber.i("Extracted audio: ${result.audio}")
                val wav = convertToWav(result.audio)
                onWavReady(wav)
            }

            is ErrorResult -> {
                if (result.error.isNoSpaceLeft) onLowStorage() else {
                    val message = result.error.localizedMessage ?: "Failed to open file"
                    onExtractFailed(message)
                }
            }

            is ProgressResult -> _uiState.update { it.copy(loadState = LoadProgress(result.progress * PROGRESS_BASE_EXTRACT)) }
        }
    }

    /**
     * isDone set to true here is the flag that onCleared checks before it deletes the folder.
     */
    fun setInProgress() {
        _uiState.update { it.copy(isInProgress = true, isDone = true, progress = 0, destination = NoDestination) }
    }

    /**
     * Converts with a duration of 0 when there is no file info yet. If the conversion fails or
     * leaves an empty file, the extracted audio is used as it is.
     */
    private suspend fun convertToWav(audio: AudioOutput): AudioOutput {
        val output = File(workDir, AUDIO_ORIGINALEXTRACTED_WAV)
        val durationMs = _uiState.value.fileInfo?.duration ?: 0L
        val ok = withContext(Dispatchers.IO) { AudioConverter.convert(audio.file, durationMs, output) }
        return if (ok && output.length() > 0) AudioOutput(output, audio.sampleRate)
        else {
            Timber.w("Failed to convert extracted audio to WAV, using the original file")
            audio
        }
    }

    private suspend fun onWavReadyRun(wav: AudioOutput) {
        // invoke is an extension on CoroutineScope, so run calls it with the scope that
        // withContext provides, on Default.
        withContext(Dispatchers.Default) {
            WaveformLoadAction(wav, this@AudioImportViewModel).run { invoke() }
        }
    }

    private fun resetProgress() {
        _uiState.update { it.copy(isDone = false, isInProgress = false, progress = null) }
    }

    private fun onExtractFailed(message: String) {
        // Extraction failed so no audio can be obtained from the source
        eventChannel.trySend(ErrorEvent(message))
        eventChannel.trySend(CloseEvent)
        _uiState.update { it.copy(isInProgress = false, loadState = LoadError(message)) }
    }

    private fun onLowStorage() {
        eventChannel.trySend(StorageLowEvent)
        eventChannel.trySend(CloseEvent)
        _uiState.update { it.copy(isInProgress = false, loadState = LoadError("Not enough free space")) }
    }

    fun cancelExport() {
        // Read before the destination is cleared below, so a finished export's files are left
        // alone.
        val destination = _uiState.value.destination as? ExportedDestination
        Timber.i("Cancelling export")
        val workManager = exportManager.workManager
        workManager.cancelUniqueWork("export")
        workManager.pruneWork()
        resetProgress()
        _uiState.update { it.copy(destination = NoDestination) }
        if (destination != null && destination.isFinished) return
        // Reached only when no export has finished. The export folder is then swept.
        scope.launch { ImportExportCache.deleteUnusedFiles(ImportExportCache.getExportDir(appContext)) }
    }

    protected suspend fun exportFiles(files: List<File>) {
        // Waits for the first result. The files passed in, the result file and the destination
        // file are kept, and cleanAll holds only when the result wasn't cancelled and no
        // ExportWorker is running.
        val result = exportManager.result.first()
        val values = (result as? OutputResult)?.values
        val resultFile = values?.get("output_file")
        val resultMimeType = values?.get("mime_type")
        val resultOutput = if (resultFile != null && resultMimeType != null) FileOutput(File(resultFile), mimeType = resultMimeType) else null
        val destinationFile = (_uiState.value.destination as? ExportedDestination)?.output?.file
        val cleanAll = result !is CancelledResult && !ExportWorker.isRunning
        ImportExportCache.cleanStaleFiles(appContext, files.plus(listOfNotNull(resultOutput?.file, destinationFile)), cleanAll)
    }

    companion object {
        private const val AUDIO_ORIGINALEXTRACTED_WAV = "_original_extracted_audio.wav"

        // Share of the loading progress covered by the audio extraction
        private const val PROGRESS_BASE_EXTRACT = 0.7f
    }
}
