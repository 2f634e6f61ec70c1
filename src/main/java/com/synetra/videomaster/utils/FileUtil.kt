/*
 * Provides the fixed cache paths for scratch audio files. Output naming and public-storage copies
 * are delegated to the media library, using this app's suffix and folder name.
 */
package com.synetra.videomaster.utils

import android.content.Context

import com.synetra.media.MediaFileResult
import com.synetra.media.StorageResult
import com.synetra.media.getOutputFile

import java.io.File

object FileUtil {

    fun getResultAudioWaveFile(context: Context) =
        File(context.cacheDir, "_result_audio_wave.wav")

    fun getExtractedAudioFile(context: Context) =
        File(context.cacheDir, "_original_extracted_audio.aac")

    /**
     * Both paths are fixed, so this removes whatever an earlier run left behind. The delete
     * results are ignored, so missing files are fine.
     */
    fun deleteTemporaryFiles(context: Context) {
        getResultAudioWaveFile(context).delete()
        getExtractedAudioFile(context).delete()
    }

    fun getOutputFile(
        parent: File, fileName: String, extension: String
    ) = getOutputFile(parent, fileName, FILENAME_SUFFIX, extension)

    fun copyFileToPublicStorage(
        context: Context, result: MediaFileResult
    ): StorageResult = com.synetra.media.copyFileToPublicStorage(
            context,
            result,
            "VideoMaster"
        )
}
