package com.synetra.export.ui;

import android.content.Context;
import android.content.SharedPreferences;

import unnamed.AudioExportConfig;
import unnamed.AudioFormat;
import unnamed.Errors;
import unnamed.ExportConfig;
import unnamed.Fail;
import unnamed.Intrinsics;
import unnamed.StringBuilderHelper;
import unnamed.VideoExportConfig;
import unnamed.StandardQuality;
import unnamed.HighQuality;

/**
 * Keeps the last export settings in the advanced_export_store preferences. Audio and video use
 * separate prefixed keys, so neither overwrites the other.
 */
final class ExportConfigStore {
    private final SharedPreferences preferences;

    public ExportConfigStore(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("advanced_export_store", 0);
        this.preferences = sharedPreferences;
    }

    public final AudioExportConfig loadAudioExportConfig() {
        AudioFormat audioFormat;
        // A missing key falls back to wav. Any stored string other than wav, mp3 or aac goes to
        // Fail.error, and null is returned.
        String string = this.preferences.getString("audio_format", "wav");
        if (Intrinsics.areEqual(string, "wav")) {
            audioFormat = AudioFormat.WAV;
        } else if (Intrinsics.areEqual(string, "mp3")) {
            audioFormat = AudioFormat.MP3;
        } else {
            if (!Intrinsics.areEqual(string, "aac")) {
                Fail.error(StringBuilderHelper.concat("Invalid format: ", string));
                return null;
            }
            audioFormat = AudioFormat.AAC;
        }
        // Fade defaults are a 500 ms duration with fading turned off.
        return new AudioExportConfig(audioFormat, this.preferences.getLong("audio_fadeInDuration", 500L), this.preferences.getBoolean("audio_fadeInAudio", false), this.preferences.getLong("audio_fadeOutDuration", 500L), this.preferences.getBoolean("audio_fadeOutAudio", false));
    }

    public final VideoExportConfig loadVideoExportConfig() {
        // Quality is stored as an int. 0 reads as StandardQuality and any other value as
        // HighQuality.
        return new VideoExportConfig(this.preferences.getInt("video_quality", 0) == 0 ? StandardQuality.INSTANCE : HighQuality.INSTANCE, this.preferences.getLong("video_fadeInDuration", 500L), this.preferences.getBoolean("video_fadeInAudio", false), this.preferences.getBoolean("video_fadeInVideo", false), this.preferences.getLong("video_fadeOutDuration", 500L), this.preferences.getBoolean("video_fadeOutAudio", false), this.preferences.getBoolean("video_fadeOutVideo", false));
    }

    /**
     * Only the Video and Audio forms can be stored. Any other ExportConfig reaches
     * Errors.unhandled.
     */
    public final void save(ExportConfig config) {
        if (config instanceof VideoExportConfig) {
            saveVideoExportConfig((VideoExportConfig) config);
            return;
        }
        if (config instanceof AudioExportConfig) {
            saveAudioExportConfig((AudioExportConfig) config);
            return;
        }
        Errors.unhandled();
    }

    public final void saveVideoExportConfig(VideoExportConfig config) {
        SharedPreferences sharedPreferences = this.preferences;
        // Anything not equal to StandardQuality is written as 1 and reads back as HighQuality.
        SharedPreferences.Editor putLong = sharedPreferences.edit().putInt("video_quality", !Intrinsics.areEqual(config.videoQuality, StandardQuality.INSTANCE) ? 1 : 0).putLong("video_fadeInDuration", config.fadeInDuration);
        SharedPreferences.Editor putBoolean = putLong.putBoolean("video_fadeInAudio", config.fadeInAudio).putBoolean("video_fadeInVideo", config.fadeInVideo).putLong("video_fadeOutDuration", config.fadeOutDuration).putBoolean("video_fadeOutAudio", config.fadeOutAudio).putBoolean("video_fadeOutVideo", config.fadeOutVideo);
        // apply writes to disk asynchronously, but the new values are readable through these
        // preferences at once.
        putBoolean.apply();
    }

    public final void saveAudioExportConfig(AudioExportConfig config) {
        SharedPreferences sharedPreferences = this.preferences;
        // Loading accepts only wav, mp3 and aac, so a new format value needs a matching branch in
        // loadAudioExportConfig.
        SharedPreferences.Editor putString = sharedPreferences.edit().putString("audio_format", config.audioFormat.value);
        SharedPreferences.Editor putLong = putString.putLong("audio_fadeInDuration", config.fadeInDuration);
        SharedPreferences.Editor putBoolean = putLong.putBoolean("audio_fadeInAudio", config.fadeInAudio);
        SharedPreferences.Editor putLong2 = putBoolean.putLong("audio_fadeOutDuration", config.fadeOutDuration);
        SharedPreferences.Editor putBoolean2 = putLong2.putBoolean("audio_fadeOutAudio", config.fadeOutAudio);
        putBoolean2.apply();
    }
}
