/*
 * Holds a cover image, trim window and fade lengths for one audio export.
 */
package com.synetra.media.export

import android.net.Uri

data class AudioAsReelExportConfig(
    val imageUri: Uri,
    val trimStartMs: Long,
    val trimEndMs: Long,
    val fadeInDurationMs: Long,
    val fadeOutDurationMs: Long
) {
    /**
     * Example: trimming from 5000 to 12000 gives 7000 ms.
     */
    val durationMs = trimEndMs - trimStartMs
}
