package unnamed

import com.synetra.media.FileInfo
import com.synetra.media.MediaFileResult
import com.synetra.media.export.AdvancedExportMediator
import com.synetra.media.export.AdvancedExportStatus
import com.synetra.media.export.ExportConfig
import com.synetra.videomaster.utils.FILENAME_SUFFIX

import java.io.File

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The export coroutines of AudioExporter, chosen by caseIndex: 7 the advanced export, 8 the basic
 * export. The five untyped slots hold each case's inputs. Invoked as a suspend block
 * (CoroutineScope, Continuation), as runBlocking calls it; it returns the ExportResult.
 */
class MultiTaskCoroutine(
    var receiver: Any?,
    var subject: Any?,
    var callback: Any?,
    var holder: Any?,
    val extra: Any?,
    completion: Continuation<Any?>?,
    val caseIndex: Int,
) : Function2<Any?, Any?, Any?> {

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Continuation<Any?>?, index: Int) :
        this(null, first, second, third, fourth, completion, index)

    /**
     * Runs the case with continuation; returns its result, or COROUTINE_SUSPENDED when it
     * suspends (the result then goes to continuation).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val block: suspend () -> Any? = { run() }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun run(): Any? {
        val scope = receiver as AudioExporter
        val listener = extra as Function1<Any?, Any?>
        return when (caseIndex) {
            7 -> {
                val mediator = AdvancedExportMediator()
                val context = scope.context
                // The mediator sends its statuses into the flow; the export job is cancelled when
                // the flow is.
                val statuses = callbackFlow {
                    val job = mediator.export(context, subject as ExportConfig, callback as FileInfo, holder as File, channel, FILENAME_SUFFIX)
                    awaitClose { job.cancel() }
                }
                val state = statuses
                    .onEach { if (it is AdvancedExportStatus.InProgress) listener.invoke(it.progress) }
                    .first { it !is AdvancedExportStatus.InProgress }

                // Success maps through createOutputResult. A failure with an error keeps its
                // message and whether storage ran out; any other outcome gives (null, false).
                when (state) {
                    is AdvancedExportStatus.Success -> AudioExporter.createOutputResult(state.data)
                    is AdvancedExportStatus.Error -> {
                        val error = state.exception
                        if (error != null) ExportError(error.message, error.isNoSpaceLeft) else ExportError(null, false)
                    }

                    else -> ExportError(null, false)
                }
            }

            else -> {
                val info = subject as FileInfo
                val file = callback as File
                val target = holder as ExportType
                // Suspends until one of the callbacks given to the merger resumes this
                // continuation.
                suspendCancellableCoroutine<ExportResult> { continuation ->
                    val session = VideoAudioMerger(
                        scope.context,
                        { result: MediaFileResult -> continuation.resume(AudioExporter.createOutputResult(result)) },
                        { error: Exception -> continuation.resume(ExportError(error.message, error.isNoSpaceLeft)) },
                        { progress: Float -> listener.invoke(progress) },
                    )
                    // Launched on its own IO scope, not on this coroutine, and cancelled along with
                    // it; a merge already under way has no point to stop at and runs to its end.
                    val mergeJob = CoroutineScope(Dispatchers.IO).launch {
                        session.startMerging(info, file, target)
                    }
                    continuation.invokeOnCancellation { mergeJob.cancel() }
                }
            }
        }
    }
}
