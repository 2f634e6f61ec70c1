package com.synetra.media

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import timber.log.Timber

/** The outcome of copying an exported file to public storage. */
sealed class StorageResult {
    /** The copy is the media entry uri, found under path (e.g. "Music/VideoMaster/song.aac"). */
    data class Success(val uri: Uri, val path: String) : StorageResult()

    data class Error(val exception: Exception) : StorageResult()
}

/**
 * Copies the result into the public Music folder (audio) or Movies folder (anything else), in the
 * sub-folder directoryName, under its own file name. From API 29 the copy goes through MediaStore
 * with a relative path, before that into the folder itself, which is then scanned.
 */
fun copyFileToPublicStorage(context: Context, result: MediaFileResult, directoryName: String): StorageResult {
    val isAudio = result.mimeType.startsWith("audio/")
    val publicDirectory = if (isAudio) Environment.DIRECTORY_MUSIC else Environment.DIRECTORY_MOVIES
    val relativePath = "$publicDirectory/$directoryName"
    val name = result.file.name
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection = if (isAudio) MediaStore.Audio.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, result.mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                // Hidden from other apps until the copy is complete.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(collection, values) ?: throw IOException("Cannot create $relativePath/$name")
            try {
                val output = resolver.openOutputStream(uri) ?: throw IOException("Cannot write $uri")
                output.use { out -> result.file.inputStream().use { it.copyTo(out) } }
            } catch (e: Exception) {
                resolver.delete(uri, null, null)
                throw e
            }
            resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
            StorageResult.Success(uri, "$relativePath/$name")
        } else {
            @Suppress("DEPRECATION")
            val directory = File(Environment.getExternalStoragePublicDirectory(publicDirectory), directoryName)
            directory.mkdirs()
            val target = result.file.copyTo(File(directory, name), overwrite = true)
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), arrayOf(result.mimeType), null)
            StorageResult.Success(Uri.fromFile(target), target.absolutePath)
        }
    } catch (e: Exception) {
        Timber.e(e, "Failed to copy ${result.file} to $relativePath")
        StorageResult.Error(e)
    }
}
