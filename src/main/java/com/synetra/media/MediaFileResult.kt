/*
 * Pairs a file with its MIME type.
 */
package com.synetra.media

import java.io.File

data class MediaFileResult(val file: File, val mimeType: String)
