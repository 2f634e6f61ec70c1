/*
 * Manages an "export" folder inside the app cache directory for intermediate and final export
 * files. Each getter goes through getCacheDirectory, which creates the folder when it is missing.
 * The file getters delete any existing file at the returned path, so the caller gets a target that
 * does not yet exist. clearCache removes the whole folder, and the next getter recreates it.
 */
package com.synetra.media.export

import android.content.Context
import java.io.File
import kotlin.io.deleteRecursively

object ExportCacheManager {

    fun getCacheDirectory(context: Context): File {
        val file = File(context.cacheDir, "export")
        if (!file.exists()) file.mkdirs()
        return file
    }

    fun clearCache(context: Context) {
        getCacheDirectory(context).deleteRecursively()
    }

    /**
     * The name is fixed, so each call deletes the file left by the previous export.
     */
    fun getIntermediateVideoFile(context: Context): File {
        val name = "video.mp4"
        val cacheDirectory = getCacheDirectory(context)
        val file = File(cacheDirectory, name)
        if (file.exists()) file.delete()
        return file
    }

    fun getIntermediateAudioWaveFile(context: Context): File {
        val name = "audio_processed.wav"
        val cacheDirectory = getCacheDirectory(context)
        val file = File(cacheDirectory, name)
        if (file.exists()) file.delete()
        return file
    }

    /**
     * For example, name "song", suffix "-1" and extension "mp3" give "song-1.mp3".
     */
    fun getFinalFile(context: Context, name: String, suffix: String, extension: String): File {
        val cacheDirectory = getCacheDirectory(context)
        val file = File(cacheDirectory, "${name}${suffix}.${extension}")
        if (file.exists()) file.delete()
        return file
    }
}
