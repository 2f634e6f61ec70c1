package unnamed

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.synetra.exportmanager.ExportWorker
import com.synetra.media.FileInfo
import com.synetra.media.export.ExportConfig
import com.synetra.media.export.VideoQuality
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Runs exports as the unique work "export" of ExportWorker; a new export replaces one still
 * running.
 */
class ExportManager(private val context: Context) {
    val workManager: WorkManager
        get() = WorkManager.getInstance(context)

    /**
     * How the export work ended, each time it ends: OutputResult, ExportError or CancelledResult.
     * Running and queued work emits nothing.
     */
    val result: Flow<ExportResult>
        get() = workManager.getWorkInfosForUniqueWorkFlow(WORK_NAME).mapNotNull { toResult(it.firstOrNull()) }

    /**
     * attributes are the export's input: "mode", "file_info" and the mode's settings. Returns the
     * id of the work.
     */
    fun startExport(attributes: Map<String, String>): UUID {
        val request = OneTimeWorkRequest.Builder(ExportWorker::class.java)
            .setInputData(ExportWorker.toInputData(attributes))
            .build()
        workManager.enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.REPLACE, request)
        return request.id
    }

    companion object {
        const val WORK_NAME = "export"

        /** How the work ended: OutputResult, ExportError or CancelledResult; null while it is queued or running. */
        fun toResult(info: WorkInfo?): ExportResult? = when (info?.state) {
            WorkInfo.State.SUCCEEDED -> OutputResult(info.outputData.keyValueMap.mapValues { it.value.toString() })
            WorkInfo.State.FAILED -> ExportError(
                info.outputData.getString("failure_reason"),
                info.outputData.getBoolean("out_of_storage", false),
            )
            WorkInfo.State.CANCELLED -> CancelledResult
            else -> null
        }

        /**
         * The input of an advanced export of fileInfo with the settings of the advanced dialog, as
         * AudioExporter reads it: mode "advanced", config_kind "video" or "audio", fades in ms.
         */
        @JvmStatic
        fun advancedAttributes(fileInfo: FileInfo, config: ExportConfig): Map<String, String> {
            val attributes = mutableMapOf("mode" to "advanced", "file_info" to Gson().toJson(fileInfo))
            when (config) {
                is ExportConfig.VideoExportConfig -> {
                    attributes["config_kind"] = "video"
                    attributes["video_quality"] = if (config.quality == VideoQuality.Compress) "compress" else "original"
                    attributes["fade_in_ms"] = config.fadeInDurationMs.toString()
                    attributes["fade_in_audio"] = config.fadeInAudio.toString()
                    attributes["fade_in_video"] = config.fadeInVideo.toString()
                    attributes["fade_out_ms"] = config.fadeOutDurationMs.toString()
                    attributes["fade_out_audio"] = config.fadeOutAudio.toString()
                    attributes["fade_out_video"] = config.fadeOutVideo.toString()
                }
                is ExportConfig.AudioExportConfig -> {
                    attributes["config_kind"] = "audio"
                    attributes["audio_format"] = config.format.extension
                    attributes["fade_in_ms"] = config.fadeInDurationMs.toString()
                    attributes["fade_in_audio"] = config.fadeInAudio.toString()
                    attributes["fade_out_ms"] = config.fadeOutDurationMs.toString()
                    attributes["fade_out_audio"] = config.fadeOutAudio.toString()
                }
            }
            return attributes
        }
    }
}
