/*
 * Holds whether an export succeeded, plus an optional exception describing what went wrong.
 */
package com.synetra.media.export

data class MediaExportResult(
    val isSuccessful: Boolean,
    val exception: Exception? = null
)
