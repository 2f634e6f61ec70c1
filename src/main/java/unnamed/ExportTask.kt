package unnamed

import androidx.work.Data
import androidx.work.ListenableWorker
import com.synetra.exportmanager.ExportWorker
import kotlin.math.roundToInt
import kotlinx.coroutines.sync.withLock

/**
 * The body of ExportWorker: checks the free space, then renders and exports the audio as the
 * input asks, one export at a time. Progress is published as "progress", a whole percentage.
 */
class ExportTask(private val worker: ExportWorker) {

    suspend fun doWork(): ListenableWorker.Result {
        val data = ExportWorker.toMap(worker.inputData)
        return ExportWorker.sharedInstance.withLock {
            ExportWorker.isRunning = true
            try {
                val result = worker.checkFreeSpace(data) ?: worker.sizeEstimator.export(data) { progress ->
                    // Fractions come from the export steps, so 0.42 is published as 42.
                    val percent = ((progress as Number).toFloat() * 100).roundToInt()
                    worker.setProgressAsync(Data.Builder().putInt("progress", percent).build())
                }
                when (result) {
                    is OutputResult -> ListenableWorker.Result.success(Data.Builder().putAll(result.values as Map<String, Any>).build())
                    is ExportError -> ExportWorker.createFailureResult(result.message ?: "Export failed", result.outOfStorage)
                    else -> ListenableWorker.Result.failure()
                }
            } finally {
                ExportWorker.isRunning = false
            }
        }
    }
}
