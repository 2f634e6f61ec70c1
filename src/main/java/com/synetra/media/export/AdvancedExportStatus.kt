/*
 * Export status events: the finished file with its MIME type, a progress value, or a possibly null
 * exception.
 */
package com.synetra.media.export

import com.synetra.media.MediaFileResult

sealed class AdvancedExportStatus {
    data class Success(val data: MediaFileResult) : AdvancedExportStatus()
    data class InProgress(val progress: Float) : AdvancedExportStatus()
    data class Error(val exception: Exception?) : AdvancedExportStatus()
}
