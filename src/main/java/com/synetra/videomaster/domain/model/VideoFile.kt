package com.synetra.videomaster.domain.model

import android.net.Uri

/**
 * One video of the media store: its content uri, the date it was added (yyyy-MM-dd), its length
 * in milliseconds (null when unknown) and its file name.
 */
data class VideoFile(
    val videoUri: Uri,
    val date: String,
    val duration: Long?,
    val displayName: String
)
