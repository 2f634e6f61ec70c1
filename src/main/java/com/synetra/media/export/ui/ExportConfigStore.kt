/*
 * Persists the video and audio export settings in one private SharedPreferences file and rebuilds
 * them with defaults. Keys carry a video_ or audio_ prefix so both configurations coexist, and
 * each load falls back to 500 ms fades with every fade flag off when a key is missing. save picks
 * the writer by the config's runtime type.
 */
package com.synetra.media.export.ui

import android.content.Context
import android.content.SharedPreferences
import com.synetra.media.export.AudioFormat
import com.synetra.media.export.ExportConfig
import com.synetra.media.export.VideoQuality

internal class ExportConfigStore(private val context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences("advanced_export_store", Context.MODE_PRIVATE)

    fun saveVideoExportConfig(config: ExportConfig.VideoExportConfig) {
        // apply() updates memory at once and writes to disk in the background; quality is stored
        // as 0 for Original and 1 for any other value.
        preferences.edit()
            .putInt("video_quality", if (config.quality == VideoQuality.Original) 0 else 1)
            .putLong("video_fadeInDuration", config.fadeInDurationMs)
            .putBoolean("video_fadeInAudio", config.fadeInAudio)
            .putBoolean("video_fadeInVideo", config.fadeInVideo)
            .putLong("video_fadeOutDuration", config.fadeOutDurationMs)
            .putBoolean("video_fadeOutAudio", config.fadeOutAudio)
            .putBoolean("video_fadeOutVideo", config.fadeOutVideo)
            .apply()
    }

    fun loadVideoExportConfig(): ExportConfig.VideoExportConfig {
        // Any stored number other than 0 reads back as Compress, and a missing key yields
        // Original.
        val quality = if (preferences.getInt("video_quality", 0) == 0) VideoQuality.Original else VideoQuality.Compress
        val fadeInDuration = preferences.getLong("video_fadeInDuration", 500)
        val fadeInAudio = preferences.getBoolean("video_fadeInAudio", false)
        val fadeInVideo = preferences.getBoolean("video_fadeInVideo", false)
        val fadeOutDuration = preferences.getLong("video_fadeOutDuration", 500)
        val fadeOutAudio = preferences.getBoolean("video_fadeOutAudio", false)
        val fadeOutVideo = preferences.getBoolean("video_fadeOutVideo", false)
        return ExportConfig.VideoExportConfig(
            quality, fadeInDuration, fadeInAudio, fadeInVideo, fadeOutDuration, fadeOutAudio, fadeOutVideo
        )
    }

    fun saveAudioExportConfig(config: ExportConfig.AudioExportConfig) {
        preferences.edit()
            .putString("audio_format", config.format.extension)
            .putLong("audio_fadeInDuration", config.fadeInDurationMs)
            .putBoolean("audio_fadeInAudio", config.fadeInAudio)
            .putLong("audio_fadeOutDuration", config.fadeOutDurationMs)
            .putBoolean("audio_fadeOutAudio", config.fadeOutAudio)
            .apply()
    }

    fun loadAudioExportConfig(): ExportConfig.AudioExportConfig {
        // The format is stored by its extension string and mapped back by comparison; a stored
        // string matching none of the three throws, and a missing key gives Wav.
        val format = preferences.getString("audio_format", AudioFormat.Wav.extension)
        return ExportConfig.AudioExportConfig(
            when (format) {
                AudioFormat.Wav.extension -> AudioFormat.Wav
                AudioFormat.Mp3.extension -> AudioFormat.Mp3
                AudioFormat.Aac.extension -> AudioFormat.Aac
                else -> throw RuntimeException("Invalid format: $format")
            },
            preferences.getLong("audio_fadeInDuration", 500),
            preferences.getBoolean("audio_fadeInAudio", false),
            preferences.getLong("audio_fadeOutDuration", 500),
            preferences.getBoolean("audio_fadeOutAudio", false)
        )
    }

    fun save(config: ExportConfig) {
        // A config of any other subtype is ignored and nothing is written.
        if (config is ExportConfig.VideoExportConfig) {
            saveVideoExportConfig(config)
        } else if (config is ExportConfig.AudioExportConfig) {
            saveAudioExportConfig(config)
        }
    }
}
