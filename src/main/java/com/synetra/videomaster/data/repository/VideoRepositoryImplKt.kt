/*
 * Query settings shared with the repository: the columns to read, and newest-first ordering by
 * date added.
 */
package com.synetra.videomaster.data.repository

import android.provider.MediaStore

internal const val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"
val projection = arrayOf(
    MediaStore.Video.Media._ID,
    MediaStore.Video.Media.DATE_ADDED,
    MediaStore.Video.Media.DURATION,
    MediaStore.Video.Media.DISPLAY_NAME
)
