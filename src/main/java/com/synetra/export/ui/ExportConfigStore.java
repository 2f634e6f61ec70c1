/*
 * Persists audio and video export settings in the SharedPreferences file advanced_export_store.
 * Audio keys start with audio_ and video keys with video_, so both configs live side by side in
 * one file. save picks the writer by the config's runtime type; each load method rebuilds its
 * config from the keys, falling back to 500 ms fade lengths with every fade flag off. Writes go
 * through apply(), so they are visible to later reads at once and reach disk asynchronously.
 */
package com.synetra.export.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.synetra.media.export.AudioFormat;
import com.synetra.media.export.ExportConfig;
import com.synetra.media.export.ExportConfig.AudioExportConfig;
import com.synetra.media.export.ExportConfig.VideoExportConfig;
import com.synetra.media.export.VideoQuality;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

final class ExportConfigStore {
    private final SharedPreferences preferences;

    public ExportConfigStore(Context context) {
        // 0 is Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("advanced_export_store", 0);
        this.preferences = sharedPreferences;
    }

    public final AudioExportConfig loadAudioExportConfig() {
        AudioFormat audioFormat;
        // A missing key falls back to wav. Any stored string other than wav, mp3 or aac throws.
        String string = this.preferences.getString("audio_format", "wav");
        if (Intrinsics.areEqual(string, "wav")) {
            audioFormat = AudioFormat.Wav.INSTANCE;
        } else if (Intrinsics.areEqual(string, "mp3")) {
            audioFormat = AudioFormat.Mp3.INSTANCE;
        } else {
            if (!Intrinsics.areEqual(string, "aac")) {
                throw new RuntimeException("Invalid format: " + string);
            }
            audioFormat = AudioFormat.Aac.INSTANCE;
        }
        // Defaults when keys are missing: 500 ms fade-in and fade-out lengths with both audio
        // fades off.
        return new AudioExportConfig(audioFormat, this.preferences.getLong("audio_fadeInDuration", 500L), this.preferences.getBoolean("audio_fadeInAudio", false), this.preferences.getLong("audio_fadeOutDuration", 500L), this.preferences.getBoolean("audio_fadeOutAudio", false));
    }

    public final VideoExportConfig loadVideoExportConfig() {
        // Quality is stored as an int. 0 reads as Original and any other value as Compress.
        return new VideoExportConfig(this.preferences.getInt("video_quality", 0) == 0 ? VideoQuality.Original.INSTANCE : VideoQuality.Compress.INSTANCE, this.preferences.getLong("video_fadeInDuration", 500L), this.preferences.getBoolean("video_fadeInAudio", false), this.preferences.getBoolean("video_fadeInVideo", false), this.preferences.getLong("video_fadeOutDuration", 500L), this.preferences.getBoolean("video_fadeOutAudio", false), this.preferences.getBoolean("video_fadeOutVideo", false));
    }

    /**
     * Only the Video and Audio forms can be stored. Any other ExportConfig throws
     * NoWhenBranchMatchedException.
     */
    public final void save(ExportConfig config) {
        if (config instanceof VideoExportConfig) {
            // Each branch returns after writing, so only one of the two key groups is touched per
            // call.
            saveVideoExportConfig((VideoExportConfig) config);
            return;
        }
        if (config instanceof AudioExportConfig) {
            saveAudioExportConfig((AudioExportConfig) config);
            return;
        }
        throw new NoWhenBranchMatchedException();
    }

    public final void saveVideoExportConfig(VideoExportConfig config) {
        // All seven video values go into one editor, so a single apply() commits them together.
        SharedPreferences sharedPreferences = this.preferences;
        // Anything not equal to Original is written as 1 and reads back as Compress.
        SharedPreferences.Editor putLong = sharedPreferences.edit().putInt("video_quality", !Intrinsics.areEqual(config.getQuality(), VideoQuality.Original.INSTANCE) ? 1 : 0).putLong("video_fadeInDuration", config.getFadeInDurationMs());
        SharedPreferences.Editor putBoolean = putLong.putBoolean("video_fadeInAudio", config.getFadeInAudio()).putBoolean("video_fadeInVideo", config.getFadeInVideo()).putLong("video_fadeOutDuration", config.getFadeOutDurationMs()).putBoolean("video_fadeOutAudio", config.getFadeOutAudio()).putBoolean("video_fadeOutVideo", config.getFadeOutVideo());
        putBoolean.apply();
    }

    public final void saveAudioExportConfig(AudioExportConfig config) {
        SharedPreferences sharedPreferences = this.preferences;
        // The format is saved as its extension string; it only reads back if getExtension returns
        // wav, mp3 or aac, the three strings loadAudioExportConfig matches, and otherwise that
        // loader throws.
        SharedPreferences.Editor putString = sharedPreferences.edit().putString("audio_format", config.getFormat().getExtension());
        SharedPreferences.Editor putLong = putString.putLong("audio_fadeInDuration", config.getFadeInDurationMs());
        SharedPreferences.Editor putBoolean = putLong.putBoolean("audio_fadeInAudio", config.getFadeInAudio());
        SharedPreferences.Editor putLong2 = putBoolean.putLong("audio_fadeOutDuration", config.getFadeOutDurationMs());
        SharedPreferences.Editor putBoolean2 = putLong2.putBoolean("audio_fadeOutAudio", config.getFadeOutAudio());
        // One apply() commits all five audio values together.
        putBoolean2.apply();
    }
}
