/*
 * Enum of file actions, each carrying string resource ids for a label and a subtitle plus a
 * drawable id for an icon. isImport singles out the two import entries, and
 * FileOptionKt.toCompanionApp maps each entry to a CompanionApp or to null.
 */
package com.synetra.export.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FileOption {
    SAVE(R.string.file_option_save_to_disk, R.string.file_option_save_to_disk_subtitle, R.drawable.ic_file_option_save),
    AUDIO_FIX(R.string.file_option_remove_noise, R.string.file_option_remove_noise_subtitle, R.drawable.ic_file_option_remove_noise),
    AUDIO_MASTER(R.string.file_option_master_with_audiomaster, R.string.file_option_master_with_audiomaster_subtitle, R.drawable.ic_file_option_audiomaster),
    VIDEO_MASTER(R.string.file_option_master_with_videomaster, R.string.file_option_master_with_videomaster_subtitle, R.drawable.ic_file_option_videomaster),
    VIDEO_VERB(R.string.file_option_add_reverb, R.string.file_option_add_reverb_subtitle, R.drawable.ic_file_option_videoverb),
    AUDIO_VERB(R.string.file_option_add_reverb_audio, R.string.file_option_add_reverb_audio_subtitle, R.drawable.ic_file_option_audioverb),
    AUDIO_CLEANER(R.string.file_option_isolate_voice, R.string.file_option_isolate_voice_subtitle, R.drawable.ic_file_option_isolate_voice),
    MAIVE(R.string.file_option_maive, R.string.file_option_maive_subtitle, R.drawable.ic_file_option_maive),
    VOICE_MEMO_CLEANER(R.string.file_option_denoise_audio, R.string.file_option_denoise_audio_subtitle, R.drawable.ic_file_option_denoise),
    IMPORT_AUDIO(R.string.file_option_import_audio, R.string.file_option_import_audio_subtitle, R.drawable.ic_file_option_import),
    /**
     * Shares its icon with IMPORT_AUDIO; the label and subtitle differ.
     */
    IMPORT_VIDEO(R.string.file_option_import_video, R.string.file_option_import_video_subtitle, R.drawable.ic_file_option_import);

    /**
     * Built once from values() and returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int iconRes;
    private final int labelRes;
    private final int subtitleRes;

    /**
     * Arguments come in label, subtitle, icon order, unlike the field declarations; a new entry
     * must follow this order.
     */
    private FileOption(int labelRes, int subtitleRes, int iconRes) {
        this.labelRes = labelRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public final int getSubtitleRes() {
        return this.subtitleRes;
    }

    /**
     * True only for IMPORT_AUDIO and IMPORT_VIDEO.
     */
    public final boolean isImport() {
        return this == IMPORT_AUDIO || this == IMPORT_VIDEO;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
